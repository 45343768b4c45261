/*
 * Image carousel view whose height is set to 0.4 of the screen width and which advances every 5000
 * ms with a circle indicator. setData replaces the image list with a copy of the given strings,
 * builds a fresh HomeBannerAdapter for it and styles the indicator. The banner's lifecycle
 * observer is attached to the hosting context only on the first call.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.zone_all.adapter.HomeBannerAdapter;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.ListUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

//分区分页面
public class ZoneAllBannerView extends BaseXViewGroup {

    private Banner zall_banner;
    private HomeBannerAdapter imageAdapter;
    private List<HomeBanner> itemList;
    private List<String> imgList;
    /**
     * Guards the lifecycle observer registration so repeated setData calls add it just once per
     * view.
     */
    private boolean lifecycleObserverAdded;

    public ZoneAllBannerView(Context context) {
        super(context);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneAllBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_all_banner;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Both lists are created here, and setData clears them, so this step must run before
        // setData.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        zall_banner = findViewById(R.id.zall_banner);

        //高度为屏幕宽度的0.4
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int hwight = dm.widthPixels;

        ViewGroup.LayoutParams params = zall_banner.getLayoutParams();
        // E.g. a 1080 px wide screen gives a 432 px tall banner; the width comes from the whole
        // display, not from this view.
        params.height = (int) (hwight * 0.4);
        zall_banner.setLayoutParams(params);
        zall_banner.setIndicator(new CircleIndicator(getContext()));
        zall_banner.setLoopTime(5000);
    }

    public void setData(List<String> list) {
        // An empty list returns early, leaving whatever banner content was set before.
        if (ListUtils.isEmpty(list)) return;
        itemList.clear();
        imgList.clear();

        // imgList is a copy, so the clear above never empties the caller's list.
        imgList = new ArrayList<>(list);
        imageAdapter = new HomeBannerAdapter(imgList);
        zall_banner.setAdapter(imageAdapter);
        // Indicator widths of 8 and 10 dp and the 6 dp spacing below are converted to pixels for
        // the current density.
        zall_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        zall_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        if (!lifecycleObserverAdded) {
            // The context must be a LifecycleOwner, or this cast throws.
            zall_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            lifecycleObserverAdded = true;
        }
        zall_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }
}
