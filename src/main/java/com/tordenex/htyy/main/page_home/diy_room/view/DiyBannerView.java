/*
 * Image carousel for ad banners, hidden until setAdvDatas gets a non-empty list. iniView sizes the
 * banner to 35% of the screen width and sets a circle indicator with a 5 s loop. setAdvDatas keeps
 * the HomeBanner list for click handling and feeds only their img URLs to a new
 * ChGallImageAdapter. A tap on page n opens itemList entry n through SkipTools, so both lists keep
 * the same order.
 */
package com.tordenex.htyy.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.chinese_herb.adapter.ChGallImageAdapter;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class DiyBannerView extends BaseXViewGroup {
    private Banner banner;
    private List<HomeBanner> itemList;
    private List<String> imgList;

    private ChGallImageAdapter imageAdapter;

    public DiyBannerView(Context context) {
        super(context);
    }

    public DiyBannerView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public DiyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public DiyBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        setVisibility(GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_banner;
    }

    @Override
    public void iniView() {
        super.iniView();
        banner = findViewById(R.id.goods_banner);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // For example, a 1080 px wide screen gives a 378 px tall banner.
        layoutParams.height = (int) (dm.widthPixels * 0.35);
        banner.setLayoutParams(layoutParams);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);

    }

    /**
     * data must be non-null, because addAll runs before the emptiness check. An empty list hides
     * the view and leaves the previous adapter in place.
     */
    public void setAdvDatas(List<HomeBanner> data) {
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(data);
        if (ListUtils.isEmpty(itemList)) {
            setVisibility(GONE);
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            imgList.add(data.get(i).img);
        }
        // The lifecycle observer is added only on the first call, so repeated refreshes don't
        // register it again. This needs the view's context to be a LifecycleOwner, or the cast
        // throws.
        boolean firstSet = imageAdapter == null;
        imageAdapter = new ChGallImageAdapter(imgList);

        banner.setAdapter(imageAdapter);
        if (firstSet) {
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });

        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }
}
