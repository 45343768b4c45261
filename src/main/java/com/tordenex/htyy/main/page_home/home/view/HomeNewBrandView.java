/*
 * Builds a brand section from a HomeXBrandList: a four-column grid of up to eight brands, two
 * promotion panels, and a backdrop image and color. Each panel has a banner image and two goods
 * cards. Tapping a brand opens GoodsListActivity filtered by that brand's id, and a panel banner
 * goes through SkipTools.skipNotif. A goods card opens GoodsDetailActivity, and the backdrop image
 * opens NewBrandActivity. iniCreate makes the list and adapter that iniView and initListener use,
 * and setData fills everything. The setLyout_ helpers each bind one fixed card slot and share
 * setPrice for the price text.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.badge.DisplayUtil;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_home.brand.NewBrandActivity;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.main.page_home.home.bean.Brand;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeBrandAdapter;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXBrandList;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class HomeNewBrandView extends BaseXViewGroup {
    /**
     * Backdrop image from img_backdrop; tapping it opens NewBrandActivity.
     */
    private ImageView actview_img;
    private LinearLayout actview_bg;

    public HomeNewBrandView(Context context) {
        super(context);
    }

    public HomeNewBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeNewBrandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand_new;
    }


    /**
     * Replaced on each setData with a fresh copy, which is also handed to the adapter so click
     * positions index it directly.
     */
    private List<Brand> itemList;
    private RecyclerView view_hnbrand_re;
    private HomeBrandAdapter adapter;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeBrandAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);

        tv_btn_more = findViewById(R.id.tv_btn_more);
        view_hnb_lyout1 = findViewById(R.id.view_hnb_lyout1);
        view_hnb_lyout2 = findViewById(R.id.view_hnb_lyout2);
        view_hnbrand_leftimg1 = findViewById(R.id.view_hnbrand_leftimg1);
        view_hnbrand_leftimg2 = findViewById(R.id.view_hnbrand_leftimg2);

        view_hnbrand_re = findViewById(R.id.view_hnbrand_re);
        view_hnbrand_re.setAdapter(adapter);
        view_hnbrand_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off so the brand grid does not scroll on its own.
        view_hnbrand_re.setNestedScrollingEnabled(false);
        // Hidden until setData receives a non-empty brand list.
        setVisibility(GONE);
    }

    private LinearLayout tv_btn_more;
    private LinearLayout view_hnb_lyout1;
    private LinearLayout view_hnb_lyout2;
    private ImageView view_hnbrand_leftimg1;
    private ImageView view_hnbrand_leftimg2;

    @Override
    protected void initListener() {
        super.initListener();
        actview_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewBrandActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords words = new GoodsWords();
                // The brand id becomes a string filter in GoodsWords, and the brand name is passed
                // as the list screen's title.
                words.brandId = itemList.get(position).id + "";
                GoodsListActivity.start(getContext(),
                        itemList.get(position).name, words);
            }
        });
    }

    public void setData(HomeXBrandList data) {
        // A null payload hides the whole section and leaves every child untouched.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        // Only a non-empty brand list makes the whole section visible. With no brands, the grid is
        // hidden but the section keeps its current visibility, which starts as GONE from iniView.
        // On a first call without brands, the panels and backdrop stay hidden.
        if (!ListUtils.isEmpty(data.brand)) {
            itemList.clear();
            setVisibility(VISIBLE);
            itemList = new ArrayList<>(data.brand);
            // The grid is capped at 8 tiles, two rows of 4. subList is a view backed by
            // this copy of data.brand, so click positions still match itemList.
            if (itemList.size() > 8) {
                itemList = itemList.subList(0, 8);
            }
            adapter.setNewData(itemList);
            view_hnbrand_re.setVisibility(VISIBLE);
        } else {
            view_hnbrand_re.setVisibility(GONE);
        }

        if (ListUtils.isEmpty(data.list)) {
            view_hnb_lyout1.setVisibility(GONE);
        } else {
            view_hnb_lyout1.setVisibility(VISIBLE);
            DisplayMetrics metric = getContext().getResources().getDisplayMetrics();
            ViewGroup.LayoutParams params = view_hnb_lyout1.getLayoutParams();
            // Panel height is 38% of the screen width less 40dp, recomputed on every call. For
            // example, at 1080px with dp2px giving 120: 960 * 0.38 = 364.8, set as 364.
            params.height = (int) ((metric.widthPixels - DisplayUtil.dp2px(getContext(), 40)) * 0.38);
            view_hnb_lyout1.setLayoutParams(params);
            // The first panel always uses entry 0 of data.list; entry 1 feeds the second panel
            // below.
            HomeXActTitle actTitle = data.list.get(0);
            ImgDown.load(view_hnbrand_leftimg1, actTitle.img);
            view_hnbrand_leftimg1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // actTitle is captured per call, so the banner follows the data from the
                    // latest setData.
                    SkipTools.skipNotif(getContext(), actTitle.target_type, actTitle.url);
                }
            });
            // Cards come from the entry's first two goods. With fewer than two goods, the unfilled
            // cards are hidden.
            if (!ListUtils.isEmpty(actTitle.list)) {
                setLyout_one(actTitle.list.get(0));
            } else {
                setLyout_one(null);
            }
            if (!ListUtils.isEmpty(actTitle.list) && actTitle.list.size() > 1) {
                setLyout_two(actTitle.list.get(1));
            } else {
                setLyout_two(null);
            }

        }

        // The second panel needs at least two entries; with zero or one it is hidden.
        if (ListUtils.isEmpty(data.list) || data.list.size() <= 1) {
            view_hnb_lyout2.setVisibility(GONE);
        } else {
            view_hnb_lyout2.setVisibility(VISIBLE);
            DisplayMetrics metric = getContext().getResources().getDisplayMetrics();
            ViewGroup.LayoutParams params = view_hnb_lyout2.getLayoutParams();
            params.height = (int) ((metric.widthPixels - DisplayUtil.dp2px(getContext(), 40)) * 0.38);
            view_hnb_lyout2.setLayoutParams(params);
            HomeXActTitle actTitle = data.list.get(1);
            ImgDown.load(view_hnbrand_leftimg2, actTitle.img);
            view_hnbrand_leftimg2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.skipNotif(getContext(), actTitle.target_type, actTitle.url);
                }
            });
            if (!ListUtils.isEmpty(actTitle.list)) {
                setLyout_three(actTitle.list.get(0));
            } else {
                setLyout_three(null);
            }
            if (!ListUtils.isEmpty(actTitle.list) && actTitle.list.size() > 1) {
                setLyout_fore(actTitle.list.get(1));
            } else {
                setLyout_fore(null);
            }
        }
        // An empty image or color string leaves the previous backdrop in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(data.img_backdrop)) {
            ImgDown.load_null_750(actview_img, data.img_backdrop);
        }
        if (!TextUtils.isEmpty(data.color_backdrop)) {
            // The background comes from Tools.setActColor, applied to the rounded brand drawable
            // with the data's color string.
            actview_bg.setBackground(Tools.setActColor(getContext(),
                    R.drawable.icon_radius_brand_10dp_but,
                    data.color_backdrop));
        }
    }

    private void setLyout_one(HomeXGoods xitem) {
        // Views are looked up on every call instead of being kept in fields. A null item makes the
        // card INVISIBLE rather than GONE, so it keeps its space and the panel does not reflow.
        LinearLayout view_hnbrand_lyout1 = findViewById(R.id.view_hnbrand_lyout1);
        ImageView view_hnbrand_img1 = findViewById(R.id.view_hnbrand_img1);
        TextView view_hnbrand_name1 = findViewById(R.id.view_hnbrand_name1);
        TextView view_hnbrand_price1 = findViewById(R.id.view_hnbrand_price1);
        TextView view_hnbrand_yprice1 = findViewById(R.id.view_hnbrand_yprice1);
        if (xitem == null) {
            view_hnbrand_lyout1.setVisibility(INVISIBLE);
            return;
        }
        view_hnbrand_lyout1.setVisibility(VISIBLE);
        ImgDown.load(view_hnbrand_img1, xitem.pic);
        view_hnbrand_name1.setText(xitem.name);
        setPrice(xitem, view_hnbrand_price1, view_hnbrand_yprice1);
        view_hnbrand_lyout1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // xitem is captured, so the card opens the goods bound to it by the last setData.
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });

    }

    private void setLyout_two(HomeXGoods xitem) {
        // Same binding as setLyout_one, for the second card of the first panel.
        LinearLayout view_hnbrand_lyout2 = findViewById(R.id.view_hnbrand_lyout2);
        ImageView view_hnbrand_img2 = findViewById(R.id.view_hnbrand_img2);
        TextView view_hnbrand_name2 = findViewById(R.id.view_hnbrand_name2);
        TextView view_hnbrand_price2 = findViewById(R.id.view_hnbrand_price2);
        TextView view_hnbrand_yprice2 = findViewById(R.id.view_hnbrand_yprice2);

        if (xitem == null) {
            view_hnbrand_lyout2.setVisibility(INVISIBLE);
            return;
        }
        view_hnbrand_lyout2.setVisibility(VISIBLE);
        ImgDown.load(view_hnbrand_img2, xitem.pic);
        view_hnbrand_name2.setText(xitem.name);
        setPrice(xitem, view_hnbrand_price2, view_hnbrand_yprice2);
        view_hnbrand_lyout2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });
    }

    private void setLyout_three(HomeXGoods xitem) {
        // Same binding, for the first card of the second panel.
        LinearLayout view_hnbrand_lyout = findViewById(R.id.view_hnbrand_lyout3);
        ImageView view_hnbrand_img3 = findViewById(R.id.view_hnbrand_img3);
        TextView view_hnbrand_name3 = findViewById(R.id.view_hnbrand_name3);
        TextView view_hnbrand_price3 = findViewById(R.id.view_hnbrand_price3);
        TextView view_hnbrand_yprice3 = findViewById(R.id.view_hnbrand_yprice3);
        if (xitem == null) {
            view_hnbrand_lyout.setVisibility(INVISIBLE);
            return;
        }
        view_hnbrand_lyout.setVisibility(VISIBLE);
        ImgDown.load(view_hnbrand_img3, xitem.pic);
        view_hnbrand_name3.setText(xitem.name);
        setPrice(xitem, view_hnbrand_price3, view_hnbrand_yprice3);
        view_hnbrand_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });
    }

    private void setLyout_fore(HomeXGoods xitem) {
        // Same binding, for the second card of the second panel.
        LinearLayout view_hnbrand_lyout4 = findViewById(R.id.view_hnbrand_lyout4);
        ImageView view_hnbrand_img4 = findViewById(R.id.view_hnbrand_img4);
        TextView view_hnbrand_name4 = findViewById(R.id.view_hnbrand_name4);
        TextView view_hnbrand_price4 = findViewById(R.id.view_hnbrand_price4);
        TextView view_hnbrand_yprice4 = findViewById(R.id.view_hnbrand_yprice4);

        if (xitem == null) {
            view_hnbrand_lyout4.setVisibility(INVISIBLE);
            return;
        }
        view_hnbrand_lyout4.setVisibility(VISIBLE);
        ImgDown.load(view_hnbrand_img4, xitem.pic);
        view_hnbrand_name4.setText(xitem.name);
        setPrice(xitem, view_hnbrand_price4, view_hnbrand_yprice4);
        view_hnbrand_lyout4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(getContext(), xitem.id);
            }
        });
    }

    public void setPrice(HomeXGoods xitem, TextView view_hnbrand_jgpricenow, TextView yPrice) {
        // Both strings are parsed in one try block. If price fails, crossed_price is never parsed
        // and both stay 0; if only crossed_price fails, priceY stays 0.
        double price = 0, priceY = 0;
        try {
            price = Double.parseDouble(xitem.price);
            priceY = Double.parseDouble(xitem.crossed_price);
        } catch (Exception e) {
        }
        // When priceEnable is false, the current price shows the fixed text 审核中 instead of an
        // amount.
        if (xitem.priceEnable) {
            view_hnbrand_jgpricenow.setText(BankTools.showRmbMoney(price));
        } else {
            view_hnbrand_jgpricenow.setText("审核中");
        }
        // The crossed price shows only for an enabled price above 0.009 that is below it. For
        // example, price 12.5 with crossed 20 shows 20 struck through. Price 0, or crossed 10
        // against 12.5, hides it.
        if (xitem.priceEnable && price > 0.009 && priceY > price) {
            yPrice.setText(BankTools.showRmbMoney(priceY));
            // ORing into the current flags adds the strike-through without dropping flags already
            // set on the paint.
            yPrice.getPaint().setFlags(yPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中间横线
            yPrice.setVisibility(VISIBLE);
        } else {
            // Hiding the view does not clear the strike-through flag; it stays on the paint for
            // the next time the view is shown.
            yPrice.setVisibility(GONE);
        }
    }

}
