/*
 * Shows a home-page promotion section as a banner whose pages each hold a grid of goods, over a
 * background image and tinted background taken from the section data. The view starts hidden in
 * iniView, and setData reveals it only when the data carries goods; any exception while filling it
 * hides it again. setData stores the data, and setBanner splits the goods into chunks of four,
 * wraps each chunk in a BannerZxBean and hands them to ZxListBannerAdapter. The side link and
 * every goods cell open the same activity-list route.
 */
package com.tordenex.htyy.main.page_home.home.view.zx_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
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
import java.util.Collection;
import java.util.List;

public class HomeZxView extends BaseXViewGroup {

    public FrameLayout actview_bg;
    public Banner view_zx_banner; //活动列表数据
    public LinearLayout view_zx_right; //跳转到活动列表

    /**
     * The last data passed to setData with goods in it; the background image and colour are read
     * from here.
     */
    private HomeXActTitle zx_item;//传入的数据

    //活动背景图
    public ImageView actview_img;

    public HomeZxView(Context context) {
        super(context);
    }

    public HomeZxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeZxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeZxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_zx;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zx_banner = findViewById(R.id.view_zx_banner);
        view_zx_right = findViewById(R.id.view_zx_right);
        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);

        // Hidden until setData receives goods, so an empty section takes no space.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zx_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //跳转到活动列表
                SkipTools.skipNotif(getContext(), 5, "/specialDistrictList?id=31");
            }
        });

    }

    //加载数据
    public void setData(HomeXActTitle zx_item) {
        try {
            // The raw Collection cast lets the goods list reach ListUtils.isEmpty. A null data
            // object or an empty list hides the section and leaves the earlier zx_item in place.
            if (zx_item == null || ListUtils.isEmpty((Collection) zx_item.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            this.zx_item = zx_item;
            setBanner(zx_item.list);

            //加载背景图
            ImgDown.load_null_750(actview_img, this.zx_item.img_backdrop);
            //设置背景
            actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_act_10dp, this.zx_item.color_backdrop));


        } catch (Exception e) {
            // Any exception from banner setup or background loading hides the whole section rather
            // than leaving it half filled.
            setVisibility(GONE);
        }
    }

    /**
     * 设置轮播图和数据
     */
    private void setBanner(List<HomeXGoods> list) {
        //对list进行分割，每四个一份
        List<List<HomeXGoods>> splitList = ListUtils.splitList(list, 4);
        //分别给每个list一个轮播图的bean
        List<BannerZxBean> bannerZxBeans = new ArrayList<>();
        // With chunks of four, 10 goods give three pages holding 4, 4 and 2 items.
        for (int i = 0; i < splitList.size(); i++) {
            bannerZxBeans.add(new BannerZxBean(splitList.get(i)));
        }
        //进行设置
        ZxListBannerAdapter lunboadapter = new ZxListBannerAdapter(bannerZxBeans);
        // A new adapter is built on every setData call, replacing the previous pages.
        view_zx_banner.setAdapter(lunboadapter);
        // The tag marks that the lifecycle observer has already been added, so repeated setData
        // calls register it only once. The cast needs the view's Context to be a LifecycleOwner;
        // otherwise the exception reaches setData's catch and the section hides.
        if (view_zx_banner.getTag(R.id.view_zx_banner) == null) {
            view_zx_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            view_zx_banner.setTag(R.id.view_zx_banner, Boolean.TRUE);
        }
        //设置轮播间隔
        view_zx_banner.setLoopTime(5000L);
    }

}
