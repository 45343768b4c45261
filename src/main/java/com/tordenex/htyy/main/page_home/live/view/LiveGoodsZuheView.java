/*
 * Binds a bundle product bean into a card with title, purchase limit, a tag background, the bundle
 * price and one LiveGoodsView row per item in the bundle. setData rebuilds the rows on every call
 * and stores the bean in data. Taps on re_zbs_zuhe_ok reach the listener as code 101, distinct
 * from the 100 that a single product card sends. Each child row is bound from a copied item with
 * its price fields shifted, then switched to read-only with stateType(1).
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ColorTool;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.List;

public class LiveGoodsZuheView extends BaseXViewGroup {
    private ImageView re_zbs_cimg;
    private TextView re_zbg_tag, re_zbg_xg, re_zbg_title, re_zbg_price, re_zbs_ctxt;
    private LinearLayout re_zbs_zuhe_ok, re_zbs_zuhe_container, re_zbs_cbg;

    public LiveGoodsZuheView(Context context) {
        super(context);
    }

    public LiveGoodsZuheView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGoodsZuheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveGoodsZuheView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    @Override
    public void iniView() {
        super.iniView();
        re_zbg_tag = findViewById(R.id.re_zbg_tag);
        re_zbg_xg = findViewById(R.id.re_zbg_xg);
        re_zbg_title = findViewById(R.id.re_zbg_title);
        re_zbs_zuhe_container = findViewById(R.id.re_zbs_zuhe_container);
        re_zbg_price = findViewById(R.id.re_zbg_price);
        re_zbs_zuhe_ok = findViewById(R.id.re_zbs_zuhe_ok);
        re_zbs_cbg = findViewById(R.id.re_zbs_cbg);
        re_zbs_cimg = findViewById(R.id.re_zbs_cimg);
        re_zbs_ctxt = findViewById(R.id.re_zbs_ctxt);
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (re_zbs_zuhe_ok != null) {
            re_zbs_zuhe_ok.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (getListener() != null) {
                        getListener().onCallback(101);
                    }
                }
            });
        }
    }

    /**
     * Last bean passed to setData.
     */
    private VideoPShopBean data;

    public void setData(BaseViewHolder helper, VideoPShopBean s) {
        this.data = s;
        // A null bean returns early and leaves the card as it was.
        if (data == null) return;
        if (helper != null) {
            helper.addOnClickListener(R.id.re_zbs_zuhe_ok);
        }
        re_zbg_title.setText(data.name);
        re_zbg_xg.setText("限购" + data.maximum);
        // The tag background is built by ColorTool from the two color strings.
        re_zbg_tag.setBackground(ColorTool.getLRColor("#FF862A", "#FF3C3C"));
        // zuhP stays 0 when price is null or not a number, and the card then shows 0 through
        // showRmbMoney.
        double zuhP = 0;
        try {
            if (data.price != null) {
                zuhP = Double.parseDouble(data.price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        re_zbg_price.setText(BankTools.showRmbMoney(zuhP));
        if (re_zbs_zuhe_container != null) {
            // Clearing first keeps repeated setData calls from stacking rows; a null or empty
            // items list leaves the container empty.
            re_zbs_zuhe_container.removeAllViews();
            List<VideoPShopBean> items = ListUtils.deepCopy(data.items);
            if (items != null && !items.isEmpty()) {
                for (VideoPShopBean item : items) {
                    // The rows are bound from copies of the item beans (the stock refresh binds the
                    // same beans again). The child row shows selling_price as its price and
                    // retailPrice as the struck original price.
                    item.is_show_price = 1;
                    // Because is_show_price is set to 1 just above, every row prints its price
                    // instead of 等待揭晓, whatever the bundle's own flag is.
                    item.price = item.selling_price;//使用组合商品。所以赋值下
                    item.selling_price = item.retailPrice;
                    LiveGoodsView goodsView = new LiveGoodsView(getContext());

                    // setData must run before stateType(1), which reads the bean stored by setData
                    // and overwrites the stock line with the fixed quantity.
                    goodsView.setData(helper, item);
                    goodsView.stateType(1);
                    re_zbs_zuhe_container.addView(goodsView);


                }


            }

        }
        // re_zbs_cbg is passed as lay, the view whose background gets styled, and re_zbs_zuhe_ok
        // fills the layout slot.
        checkButtom(data.cartBasketStatus, data.is_show_price, re_zbs_cimg, re_zbs_cbg, re_zbs_zuhe_ok, re_zbs_ctxt);
    }

    /**
     * Whenever the image, lay and text views all exist, shows the list1 icon, sets the c8
     * background on lay and sets the 立即抢购 label.
     */
    public static void checkButtom(int sts, int is_show_price, ImageView imageView, LinearLayout lay, LinearLayout layout, TextView textView) {
        if (imageView != null && lay != null && textView != null) {
            ImgDown.load(imageView, R.drawable.icon_zb_shop_list1);
            lay.setBackgroundResource(R.drawable.icon_radius_c8_right_2dp);
            textView.setText("立即抢购");
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for the bundle card, holding the ids looked up in iniView.
        return R.layout.re_zb_shop_zuhe_list;
    }
}
