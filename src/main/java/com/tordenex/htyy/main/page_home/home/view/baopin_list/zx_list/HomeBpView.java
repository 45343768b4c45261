/*
 * Shows home-page goods as a paged Banner, with a background image, a colored background and a
 * side area that opens BaoPinActivity. It is hidden until setData receives an item with goods.
 * setData stores the item and builds the banner pages, then applies the backdrop image and color.
 * setBanner groups the goods with ListUtils.splitList using size 4. Each group becomes a
 * BannerBpBean page for BpListBannerAdapter. Any exception during setData hides the view.
 */
package com.tordenex.htyy.main.page_home.home.view.baopin_list.zx_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.baoli_list.BaoPinActivity;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页自选礼
 */
public class HomeBpView extends BaseXViewGroup {

    public Banner view_zx_banner;
    public LinearLayout view_zx_right;
    public ImageView actview_img;
    public FrameLayout actview_bg;
    /**
     * Last item passed to setData. Its backdrop image and color are read from here.
     */
    private HomeXActTitle zx_item;

    public HomeBpView(Context context) {
        super(context);
    }

    public HomeBpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_bp;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zx_banner = findViewById(R.id.view_zx_banner);
        view_zx_right = findViewById(R.id.view_zx_right);
        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);
        // Hidden until setData receives an item with a non-empty goods list.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zx_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                BaoPinActivity.start(getContext());
            }
        });
    }

    public void setData(HomeXActTitle item) {
        try {
            // A null item or an empty goods list hides the view, so no blank banner is shown.
            if (item == null || ListUtils.isEmpty(item.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            zx_item = item;
            List<HomeXGoods> allgoodslist = item.list;

            setBanner(allgoodslist);

            ImgDown.load_null_750(actview_img, zx_item.img_backdrop);
            actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_act_10dp, zx_item.color_backdrop));
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    //设置banner
    private void setBanner(List<HomeXGoods> allgoodslist) {
        //把几个商品分成banner
        List<List<HomeXGoods>> splitlist = ListUtils.splitList(allgoodslist, 4);
        // Each sublist from splitList becomes one page, so the page count equals the number of
        // sublists.
        List<BannerBpBean> mDatas = new ArrayList<>();
        for (int i = 0; i < splitlist.size(); i++) {
            mDatas.add(new BannerBpBean(splitlist.get(i)));
        }
        BpListBannerAdapter adapter = new BpListBannerAdapter(mDatas);
        // The cast requires the view's context to be a LifecycleOwner, such as an
        // AppCompatActivity. Otherwise a ClassCastException is thrown, and setData then hides the
        // view.
        view_zx_banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Pages advance every 5000 ms.
        view_zx_banner.setLoopTime(5000);
    }
}
