/*
 * Shows a single activity block: a banner of goods pages, a backdrop image, a tinted rounded
 * background and a "more" link. setData checks the bean, makes the view visible and fills the
 * banner. setBanner splits the goods into slides of four and registers the banner with the host
 * lifecycle only once. The view stays hidden until a bean with at least one good arrives, and any
 * exception while binding hides it again.
 */
package com.tordenex.htyy.main.page_home.home.view.act_list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.Tools;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动
 */
public class HomeActView extends BaseXViewGroup {
    private Banner view_actl_banner;
    private TextView view_actl_right;
    private FrameLayout actview_bg;
    private ImageView actview_img;

    public HomeActView(Context context) {
        super(context);
    }

    public HomeActView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeActView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Hidden by default, so an activity block with no data takes no space.
        setVisibility(GONE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_home_actlist;
    }
    @Override
    public void iniView() {
        super.iniView();
        view_actl_banner= findViewById(R.id.view_actl_banner);
        view_actl_right= findViewById(R.id.view_actl_right);
        actview_bg= findViewById(R.id.actview_bg);
        actview_img= findViewById(R.id.actview_img);
    }
    @Override
    protected void initListener() {
        super.initListener();
        view_actl_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Always opens the same fixed route, whatever bean was bound, unlike
                // HomeActlAdapter, which uses each section's url.
                SkipTools.skipNotif(getContext(), 5, "/newPromotion");
            }
        });
    }
    /**
     * The last bean that passed the checks in setData. It is assigned only after the null and
     * empty checks succeed.
     */
    private HomeXActTitle xitem;
    public void setData(HomeXActTitle _banner) {
        try {
            // A null bean or a bean without goods hides the whole block.
            if (_banner==null|| ListUtils.isEmpty(_banner.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            xitem =_banner;
            setBanner(xitem.list);
            // An empty image or colour field leaves the previous backdrop in place, because
            // nothing is cleared here.
            if(!TextUtils.isEmpty(xitem.img_backdrop)){
                ImgDown.load_null_750(actview_img,xitem.img_backdrop);
            }
            if(!TextUtils.isEmpty(xitem.color_backdrop)){
                actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_act_10dp, xitem.color_backdrop));
            }
        } catch (Exception e) {
            // Any exception during binding hides the block instead of leaving it partly filled.
            // This includes a ClassCastException from the lifecycle cast in setBanner.
            setVisibility(GONE);
        }
    }
    private void setBanner(List<HomeXGoods> _list) {
        // Each sublist returned for size 4 becomes one slide, drawn in the four-column grid of
        // GoodsActListBannerAdapter.
        List< List< HomeXGoods >> split = ListUtils.splitList(_list, 4);
        List< BannerActBean > list=new ArrayList<>();
        for (int i = 0; i <split.size() ; i++) {
            list.add(new BannerActBean(split.get(i)));
        }
        GoodsActListBannerAdapter bannerAdapter = new GoodsActListBannerAdapter(list);
        view_actl_banner.setAdapter(bannerAdapter);
        // A tag stored under the banner's own id records that the observer was added, so repeated
        // setData calls register it only once. The cast requires the hosting Context to be a
        // LifecycleOwner.
        if (view_actl_banner.getTag(R.id.view_actl_banner) == null) {
            view_actl_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());//添加生命周期观察者
            view_actl_banner.setTag(R.id.view_actl_banner, Boolean.TRUE);
        }
        // Slides advance every 5000 ms.
        view_actl_banner.setLoopTime(5000);
    }
}
