/*
 * Shows a rotating carousel of HomeBanner images with rounded corners, whose height follows the
 * screen width and a given aspect ratio. iniCreate sets the default margin and corner values in
 * dp, and iniView configures the Banner widget and its outline clipping. setData fills the image
 * and item lists, sizes the carousel and binds taps to the matching item. setMargins needs iniView
 * to have run. The radius set by setCornerRadius is read only when the outline is next computed.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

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
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAcrossbannerView extends BaseXViewGroup {
    public HomeAcrossbannerView(Context context) {
        super(context);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Banner view_acrba_banner;
    /**
     * imgList and itemList are kept index-aligned: the adapter shows imgList, and a click looks up
     * the same position in itemList.
     */
    private List<String> imgList;
    private List<HomeBanner> itemList;
    private HomeImageAdapter imageAdapter;

    // 边距（单位：dp）
    private int marginLeftDp;
    private int marginTopDp;
    private int marginRightDp;
    private int marginBottomDp;
    private int cornerRadiusDp;

    /**
     * These values reach the layout params only through setMargins, but setData's height
     * calculation always reads the stored fields.
     */
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // 初始化默认值
        marginLeftDp = 10;
        marginTopDp = 8;
        marginRightDp = 10;
        marginBottomDp = 0;
        cornerRadiusDp = 6;
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_acrba_banner = findViewById(R.id.view_acrba_banner);

        view_acrba_banner.setIndicator(new CircleIndicator(getContext()));
        view_acrba_banner.setLoopTime(5000);
        // 设置圆角裁剪
        view_acrba_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is converted to px on every outline request, so a new cornerRadiusDp
                // takes effect as soon as the outline is invalidated.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DisplayUtil.dip2px(getContext(), cornerRadiusDp));
            }
        });
        view_acrba_banner.setClipToOutline(true);
        setVisibility(GONE);
    }

    /**
     * 设置边距
     *
     * @param left   左边距 dp
     * @param top    上边距 dp
     * @param right  右边距 dp
     * @param bottom 下边距 dp
     */
    public void setMargins(int left, int top, int right, int bottom) {
        this.marginLeftDp = left;
        this.marginTopDp = top;
        this.marginRightDp = right;
        this.marginBottomDp = bottom;

        // 重新设置边距
        ViewGroup.LayoutParams params = view_acrba_banner.getLayoutParams();
        // The stored values change even when the params are not MarginLayoutParams. In that case
        // nothing is applied to the layout, but setData still uses the values for the height.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(
                    DisplayUtil.dip2px(getContext(), marginLeftDp),
                    DisplayUtil.dip2px(getContext(), marginTopDp),
                    DisplayUtil.dip2px(getContext(), marginRightDp),
                    DisplayUtil.dip2px(getContext(), marginBottomDp)
            );
            view_acrba_banner.setLayoutParams(params);
        }
    }

    /**
     * 设置圆角
     *
     * @param radius 圆角半径 dp
     */
    public void setCornerRadius(int radius) {
        this.cornerRadiusDp = radius;
        if (view_acrba_banner != null) {
            view_acrba_banner.invalidateOutline(); // 重新设置轮廓
        }
    }

    /**
     * An empty list hides the view and leaves the earlier lists and adapter untouched.
     */
    public void setData(List<HomeBanner> banners, double imgRatio) {
        if (ListUtils.isEmpty(banners)) {
            setVisibility(GONE);
            return;
        }

        // 获取屏幕宽度
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // 计算总边距并设置 Banner 高度
        ViewGroup.LayoutParams params = view_acrba_banner.getLayoutParams();
        // Height = (screen width − left and right margins in px) × imgRatio. For example, with a
        // 1080 px screen where dip2px turns the 10+10 dp margins into 60 px, and ratio 0.4, the
        // height is 1020 × 0.4 = 408 px. Top and bottom margins do not affect it.
        int totalMargin = DisplayUtil.dip2px(getContext(), marginLeftDp + marginRightDp);
        params.height = (int) ((displayMetrics.widthPixels - totalMargin) * imgRatio);
        view_acrba_banner.setLayoutParams(params);

        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(banners);
        for (int i = 0; i < banners.size(); i++) {
            imgList.add(banners.get(i).img);
        }
        // A new adapter is set on every call, but the lifecycle observer is registered only on the
        // first call, so repeated calls do not add observers. getContext() must be a
        // LifecycleOwner, or the cast throws.
        boolean firstSet = imageAdapter == null;
        imageAdapter = new HomeImageAdapter(imgList);
        view_acrba_banner.setAdapter(imageAdapter);
        if (firstSet) {
            view_acrba_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }

        // 添加点击事件监听
        view_acrba_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });

        // 设置指示器样式
        view_acrba_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        view_acrba_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        view_acrba_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_across_banner_view;
    }
}
