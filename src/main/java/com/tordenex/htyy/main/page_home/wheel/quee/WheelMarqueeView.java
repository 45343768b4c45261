/*
 * Announcement strip that scrolls winner lines. iniView finds the marquee and icon, loads the icon
 * drawable with Glide and hides the strip. setData keeps it hidden for an empty list, or shows it,
 * installs a fresh WheelComplexView factory and starts flipping. onVisibilityChanged then pauses
 * and resumes the flipping as visibility changes.
 */
package com.tordenex.htyy.main.page_home.wheel.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.ListUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * @Description: 广告滚动
 */
public class WheelMarqueeView extends BaseXViewGroup {

    /**
     * Null until iniView assigns it, which is why onVisibilityChanged checks it.
     */
    public MarqueeView<LinearLayout, WheelMqrqussList> simpleMarqueeView;
    private ImageView qree_img;

    public WheelMarqueeView(Context context) {
        super(context);
    }

    public WheelMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WheelMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_wheel_marquee;
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = findViewById(R.id.simpleMarqueeView);
        qree_img = findViewById(R.id.qree_img);
        Glide.with(MyApp.getInstance()).load(R.drawable.icon_gg_xlb).into(qree_img);
        // Starts hidden, so nothing shows until setData receives items.
        setVisibility(GONE);
    }

    public void setData(List<WheelMqrqussList> wheelMqrqussLists) {
        // Null or empty input, as judged by ListUtils.isEmpty, hides the strip and skips the
        // factory setup.
        if (ListUtils.isEmpty(wheelMqrqussLists)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        initMarqueeView4(wheelMqrqussLists);
    }

    private void initMarqueeView4(List<WheelMqrqussList> mockList) {
        // Each call builds a new factory holding only mockList.
        MarqueeFactory<LinearLayout, WheelMqrqussList> marqueeFactory = new WheelComplexView(getContext());
        marqueeFactory.setData(mockList);
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, WheelMqrqussList>() {
            @Override
            public void onItemClickListener(LinearLayout linearLayout, WheelMqrqussList wheelMqrqussList, int i) {

            }
        });
        // Items enter from the bottom and leave at the top, per the in_bottom and out_top
        // animations.
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Returns early while the marquee has not been assigned yet.
        if (simpleMarqueeView == null) return;
        // Hiding stops the marquee; becoming visible again, or another setData call, restarts it.
        if (visibility != VISIBLE) {
            simpleMarqueeView.stopFlipping();
        } else if (isShown()) {
            simpleMarqueeView.startFlipping();
        }
    }
}
