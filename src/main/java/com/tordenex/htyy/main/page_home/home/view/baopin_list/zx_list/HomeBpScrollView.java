/*
 * Shows a home-page row of goods as a horizontal list, with a background image, a colored
 * background and a side area that opens BaoPinActivity. The view starts hidden. setData makes it
 * visible only for a non-null item with goods, stores the item and builds the list after layout. A
 * list of more than four goods loops and rolls automatically. Four or fewer sit still, since
 * HomeBpScrollAdapter sizes each item to a quarter of the screen width. Any exception while
 * applying data hides the whole row again.
 */
package com.tordenex.htyy.main.page_home.home.view.baopin_list.zx_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.baoli_list.BaoPinActivity;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.auto_re.AutoPollRecyclerView;
import com.tordenex.htyy.tools.auto_re.LooperLinearLayoutManager;

import java.util.List;

/**
 * 首页自选礼的一行四个滚动
 */
public class HomeBpScrollView extends BaseXViewGroup {

    /**
     * Last item passed to setData. Its backdrop image and color are read from here.
     */
    private HomeXActTitle zx_item;
    private AutoPollRecyclerView view_zx_re;
    private LinearLayout view_zx_right;
    private ImageView actview_img;
    private FrameLayout actview_bg;

    /**
     * Replaced with a new adapter on each setData, once the post runs.
     */
    private HomeBpScrollAdapter adapter;

    public HomeBpScrollView(Context context) {
        super(context);
    }

    public HomeBpScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBpScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBpScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_bp_scroll;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zx_re = findViewById(R.id.view_zx_re);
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
            // A null item or an empty goods list hides the row instead of showing an empty list.
            if (item == null || ListUtils.isEmpty(item.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            zx_item = item;

            setBanner(item.list);

            ImgDown.load_null_750(actview_img, zx_item.img_backdrop);
            actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_act_10dp, zx_item.color_backdrop));
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    //设置banner
    private void setBanner(List<HomeXGoods> goodsList) {
        // Deferred until after layout so getHeight gives the list's measured height instead of 0.
        // The heights and the layout manager are only set once this has run.
        view_zx_re.post(new Runnable() {
            @Override
            public void run() {
                int height = view_zx_re.getHeight();

                adapter = new HomeBpScrollAdapter(goodsList, height);
                view_zx_re.setAdapter(adapter);
                view_zx_re.setNestedScrollingEnabled(false);
                // Example: six goods exceed the four visible slots, so the looping manager is used
                // and the list rolls by a step of 1. With four goods everything already fits, and
                // a plain horizontal manager with no rolling is used.
                if (goodsList.size() > 4) {
                    view_zx_re.setLayoutManager(new LooperLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    view_zx_re.setScrollNum(1);
                    view_zx_re.startRoll();  //开启滚动
                } else {
                    view_zx_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                }

                // Every item click opens the same BaoPinActivity, whatever the position, matching
                // the side area's click.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BaoPinActivity.start(getContext());
                    }
                });
            }
        });
    }
}
