package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeImageAdapter;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部广告轮播. Full-width banner whose height is fixed from the screen width when the view is
 * built, so getBannerHeight() is known before any data arrives. A tap opens the ad's target.
 */
public class HomeBannerView extends BaseXViewGroup {
    private static final double RATIO = 0.42;
    private Banner home_banner;
    private int bannerHeight;
    private final List<HomeBanner> itemList = new ArrayList<>();

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_banner_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_banner = findViewById(R.id.home_banner);
        bannerHeight = (int) (DisplayUtil.getWindowsWidth(getContext()) * RATIO);
        ViewGroup.LayoutParams lp = home_banner.getLayoutParams();
        lp.height = bannerHeight;
        home_banner.setLayoutParams(lp);
        home_banner.setIndicator(new CircleIndicator(getContext()));
        home_banner.setLoopTime(4000);
    }

    /** Replaces the ads shown; an empty list hides the banner. */
    public void setAdvDatas(List<HomeBanner> banners) {
        itemList.clear();
        if (ListUtils.isEmpty(banners)) {
            setVisibility(GONE);
            return;
        }
        itemList.addAll(banners);
        List<String> imgs = new ArrayList<>();
        for (HomeBanner b : banners) imgs.add(b.img);
        // The listener goes to the adapter, so it is set after each new adapter.
        home_banner.setAdapter(new HomeImageAdapter(imgs));
        home_banner.setOnBannerListener((data, position) -> {
            if (position >= 0 && position < itemList.size()) SkipTools.newSkipAdv(getContext(), itemList.get(position));
        });
        if (getContext() instanceof LifecycleOwner && home_banner.getTag(R.id.home_banner) == null) {
            home_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            home_banner.setTag(R.id.home_banner, Boolean.TRUE);
        }
        setVisibility(VISIBLE);
    }

    /** Height of the banner in px (screen width x RATIO). */
    public int getBannerHeight() {
        return bannerHeight;
    }
}
