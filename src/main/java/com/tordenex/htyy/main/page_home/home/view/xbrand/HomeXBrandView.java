/*
 * Home-page brand section combining an auto-playing banner of activity rows, a horizontal strip of
 * brands and a backdrop image. Setup runs in order: iniCreate builds the brand list and adapter,
 * iniView finds the views and attaches the adapter, and initListener wires the clicks. setData
 * then decides what shows. No activity list hides the whole section, and more than four brands
 * switch the strip to a looping auto-scrolling layout. setBanner packs the activity rows into
 * pages of three for XBrandListBannerAdapter.
 */
package com.tordenex.htyy.main.page_home.home.view.xbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.brand.NewBrandActivity;
import com.tordenex.htyy.main.page_home.brand.del.BrandDelActivity;
import com.tordenex.htyy.main.page_home.home.bean.Brand;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeBrandAdapter;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXBrandList;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.auto_re.AutoPollRecyclerView;
import com.tordenex.htyy.tools.auto_re.LooperLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeXBrandView extends BaseXViewGroup {
    private Banner view_xbrand_banner;
    private RectangleIndicator view_xbrand_indicator;
    private LinearLayout view_xbrand_indicator_top;
    private AutoPollRecyclerView view_xbrand_re;
    private HomeBrandAdapter adapter;
    /**
     * Brands currently shown. setData replaces this reference, and the item click listener reads
     * the field at click time, so it indexes the list set most recently.
     */
    private List<Brand> itemList;

    private ImageView actview_img;
    private LinearLayout actview_bg;

    public HomeXBrandView(Context context) {
        super(context);
    }

    public HomeXBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeXBrandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand_x;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeBrandAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_xbrand_banner = findViewById(R.id.view_xbrand_banner);
        view_xbrand_indicator = findViewById(R.id.view_xbrand_indicator);
        view_xbrand_indicator_top = findViewById(R.id.view_xbrand_indicator_top);
        // false leaves the indicator where the layout places it instead of adding it inside the
        // banner.
        view_xbrand_banner.setIndicator(view_xbrand_indicator, false);

        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);
        view_xbrand_re = findViewById(R.id.view_xbrand_re);

        view_xbrand_re.setAdapter(adapter);
        view_xbrand_re.setNestedScrollingEnabled(false);
        // Hidden until setData gets a non-empty activity list.
        setVisibility(GONE);
    }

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
                // The brand id is turned into a String for the detail screen.
                BrandDelActivity.start(getContext(), itemList.get(position).name, itemList.get(position).id + "");
            }
        });
    }

    public void setData(HomeXBrandList list) {
        try {
            // Without activity rows the whole section hides, even if brands are present.
            if (list == null || ListUtils.isEmpty(list.list)) {
                setVisibility(GONE);
                return;
            }

            if (!ListUtils.isEmpty(list.brand)) {
                // The old list is cleared and a copy of list.brand is taken, so later changes to
                // the caller's list don't reach the adapter.
                itemList.clear();
                itemList = new ArrayList<>(list.brand);
                // More than four brands get the looping layout manager and start auto-rolling one
                // item at a time; four or fewer use a plain horizontal list.
                if (itemList.size() > 4) {
                    view_xbrand_re.setLayoutManager(new LooperLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    view_xbrand_re.setScrollNum(1);
                    view_xbrand_re.startRoll();
                } else {
                    view_xbrand_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                }
                adapter.setNewData(itemList);
                view_xbrand_re.setVisibility(VISIBLE);
            } else {
                view_xbrand_re.setVisibility(GONE);
            }

            if (!ListUtils.isEmpty(list.list)) {
                setBanner(list.list);
            }

            ImgDown.load_null(actview_img, list.img_backdrop);
            setVisibility(VISIBLE);
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    private void setBanner(List<HomeXActTitle> list) {
        // Rows are split into groups of three, one group per banner page.
        List<List<HomeXActTitle>> jiughuo = ListUtils.splitList(list, 3);
        // drop incomplete pages when there is more than one page
        for (int i = jiughuo.size() - 1; i >= 0; i--) {
            // For groups sized 3, 3, 1 the loop removes the last and keeps two full pages; a lone
            // group of 2 stays because it is the only page.
            if (jiughuo.size() > 1) {
                if (jiughuo.get(i).size() != 3) {
                    jiughuo.remove(i);
                }
            }
        }
        List<BannerXBendBean> beans = new ArrayList<>();
        for (int i = 0; i < jiughuo.size(); i++) {
            beans.add(new BannerXBendBean(jiughuo.get(i)));
        }
        XBrandListBannerAdapter xBrandListBannerAdapter = new XBrandListBannerAdapter(beans);
        view_xbrand_banner.setAdapter(xBrandListBannerAdapter);
        // The tag records that the lifecycle observer is attached, so a second setData adds no
        // second observer.
        if (view_xbrand_banner.getTag(R.id.view_xbrand_banner) == null) {
            // Needs the view's context to be a LifecycleOwner; otherwise the cast throws, and the
            // catch in setData hides the section.
            view_xbrand_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            view_xbrand_banner.setTag(R.id.view_xbrand_banner, Boolean.TRUE);
        }
        view_xbrand_banner.setLoopTime(5000);
        view_xbrand_banner.setIntercept(false);

        IndicatorConfig indicatorConfig = view_xbrand_indicator.getIndicatorConfig();
        // Indicator bars are 15 dp wide normally and 25 dp when selected, converted to pixels.
        indicatorConfig.setNormalWidth(DisplayUtil.dip2px(getContext(), 15));
        indicatorConfig.setSelectedWidth(DisplayUtil.dip2px(getContext(), 25));
        indicatorConfig.setSelectedColor(getResources().getColor(R.color.C1));
        indicatorConfig.setNormalColor(getResources().getColor(R.color.C6));
        // The indicator row shows only when more than one page remains after the filtering above.
        view_xbrand_indicator_top.setVisibility((jiughuo.size() > 1) ? VISIBLE : GONE);

    }
}
