/*
 * Image carousel that stays hidden until setAdvDatas supplies ads; each ad's img then goes to the
 * banner adapter, while the full HomeBanner list is kept so a tap can look up its ad by position.
 * iniView sizes and styles the banner once, and setAdvDatas may be called repeatedly, rebuilding
 * the adapter each time.
 */
package com.tordenex.htyy.main.page_home.brand;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.tordenex.htyy.R;
import com.tordenex.htyy.app.Const;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.view.adapter.HomeImageAdapter;
import com.tordenex.htyy.tools.DisplayUtil;
import com.tordenex.htyy.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BrandBannerView extends BaseXViewGroup {
    private Banner                  banner;
    private HomeImageAdapter        imageAdapter;
    private List<String>            imgList;
    /**
     * itemList and imgList are refilled together in the same order, so banner position i refers to
     * itemList.get(i).
     */
    private List<HomeBanner> itemList;

    public BrandBannerView(Context context) {
        super(context);
    }

    public BrandBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrandBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_brand_adv_top;
    }

    @Override
    public void iniCreate(Context pContext) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // Starts GONE so the view takes no space if no ads ever arrive.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams mParams = banner.getLayoutParams();
        // Height is the screen width scaled by HOME_banner_height/HOME_banner_width, keeping that
        // aspect ratio; multiplying before dividing avoids losing integer precision.
        mParams.height = dm.widthPixels * Const.HOME_banner_height / Const.HOME_banner_width;
        banner.setLayoutParams(mParams);
        banner.setIndicator(new CircleIndicator(getContext()));
        // 5000 ms, so the carousel advances every 5 seconds.
        banner.setLoopTime(5000);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Corners use a 10 dp radius converted to pixels, and setClipToOutline makes the
                // images follow that rounded outline.
                int curveRadius = DisplayUtil.dip2px(getContext(), 10);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), curveRadius);
            }
        });
        banner.setClipToOutline(true);
    }

    public void setAdvDatas(List<HomeBanner> advBeanList) {
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(advBeanList);
        for (int i = 0; i < advBeanList.size(); i++) {
            imgList.add(advBeanList.get(i).img);
        }
        // The lifecycle observer is added only on the first call, so repeated calls don't register
        // it twice; the cast requires the hosting context to be a LifecycleOwner.
        boolean firstSet = imageAdapter == null;
        imageAdapter = new HomeImageAdapter(imgList);
        banner.setAdapter(imageAdapter);
        if (firstSet) {
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        // Unselected dots are 8 dp and the selected one 10 dp wide.
        banner.setIndicatorWidth(
                DisplayUtil.dip2px(getContext(), 8),
                DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));//指示器间距
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a drag the parent is asked not to intercept, so a scrolling container does not
        // take the swipe from the banner.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 设置父控件不拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
