/*
 * Image carousel of ad banners, hidden until setAdvDatas receives a non-empty list. iniView sizes
 * the banner to a fixed share of the screen width and sets the indicator and loop time.
 * setAdvDatas copies the banners, builds the image url list in the same order and installs a new
 * adapter, so a tap at position n opens the nth banner's target.
 */
package com.tordenex.htyy.main.page_home.baoli_list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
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

/**
 * @Description: java类作用描述 ：banner 滚动
 */
public class BaoJianBannerView extends BaseXViewGroup {

    private Banner banner;
    private List<String> imgList;
    private ChGallImageAdapter imageAdapter;


    private List<HomeBanner> itemList;

    public BaoJianBannerView(Context context) {
        super(context);
    }

    public BaoJianBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaoJianBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaoJianBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // Starting GONE keeps the empty carousel off screen until data arrives.
        setVisibility(View.GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        banner = findViewById(R.id.goods_banner);
        //设置宽高比
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        int deviceWidth = dm.widthPixels;
        // 高度为屏幕宽度的 0.35
        lp.height = (int) (deviceWidth * 0.35);
        // Height is 0.35 of the screen width; for example, 1080 px wide gives 378 px. The params
        // are set again so the new height is applied.
        banner.setLayoutParams(lp);
        //设置指示器
        banner.setIndicator(new CircleIndicator(getContext()));
        //设计轮播时间
        banner.setLoopTime(5000);
    }

    // ============================== Other =========================================

    //幻灯片
    public void setAdvDatas(final List<HomeBanner> list) {
        setVisibility(View.VISIBLE);
        itemList.clear();
        imgList.clear();
        // The view was made visible first and is hidden again below when the list is empty, so an
        // empty update also hides a carousel that was shown before.
        itemList.addAll(list);
        if (ListUtils.isEmpty(itemList)) {
            setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }
        // The lifecycle observer is added only on the first call, when no adapter exists yet, so
        // repeated updates don't register it twice. The context must be a LifecycleOwner for the
        // cast to work.
        boolean firstSet = imageAdapter == null;
        imageAdapter = new ChGallImageAdapter(imgList);
        banner.setAdapter(imageAdapter);
        if (firstSet) {
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // itemList and imgList share the same order, so position indexes the banner whose
                // image was tapped.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });


        //显示指示器
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        // Indicator dots are 8 dp wide normally and 10 dp when selected, with 6 dp between them.
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));

        //指示器间距
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bao_jian_goods_banner;
    }
}
