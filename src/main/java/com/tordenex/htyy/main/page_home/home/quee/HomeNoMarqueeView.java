/*
 * Ticker counterpart of HomeNewMarqueeView for MqrqussList items, using ComplexNoView to render
 * each business name. The view starts GONE. setData shows it and starts a new marquee only for a
 * non-empty list, and it stores that list so that start() can resume flipping later. Flipping
 * stops whenever the view becomes anything other than VISIBLE.
 */
package com.tordenex.htyy.main.page_home.home.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class HomeNoMarqueeView extends BaseXViewGroup {
    private MarqueeView<LinearLayout,MqrqussList> simpleMarqueeView;
    /**
     * Kept so that start() can tell whether there is anything to flip.
     */
    private List<MqrqussList> mqrqussListXList;
    private ImageView qree_img;
    private LinearLayout qree_lyout;

    public HomeNoMarqueeView(Context context) {
        super(context);
    }

    public HomeNoMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNoMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeNoMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = (MarqueeView) findViewById(R.id.simpleMarqueeView);
        qree_img = (ImageView) findViewById(R.id.qree_img);
        qree_lyout = (LinearLayout) findViewById(R.id.qree_lyout);
        // Starts hidden; only a non-empty setData makes it visible.
        setVisibility(GONE);

    }

    @Override
    protected void initListener() {
        super.initListener();
        qree_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(final View v) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_no_marquee;
    }

    public void setData(List<MqrqussList> mqrqussListXList) {
        // Logged at error level on every call, before the emptiness check runs.
        LogUtils.e("---------------------- 收到数据开始渲染 ----------------------");
        // On an empty list the view goes GONE, but the list and marquee stored by an earlier call
        // are left as they were, so a later start() still sees the earlier list.
        if (ListUtils.isEmpty(mqrqussListXList)) {
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        initMarqueeView4(mqrqussListXList);
    }

    private void initMarqueeView4(List<MqrqussList> mqrqussListXList) {
        this.mqrqussListXList = mqrqussListXList;
        // A new ComplexNoView is built on each call, so every setData renders the given list from
        // scratch.
        MarqueeFactory<LinearLayout, MqrqussList> marqueeFactory = new ComplexNoView(getContext());
        marqueeFactory.setData(mqrqussListXList);
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, MqrqussList>() {
            @Override
            public void onItemClickListener(LinearLayout mView, MqrqussList data, int position) {

            }
        });
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Guards against visibility callbacks that come before iniView has assigned the marquee.
        if (simpleMarqueeView == null){
            return;
        }
        // Both GONE and INVISIBLE stop flipping, and start() is the way to restart it.
        if (visibility != VISIBLE) {
            simpleMarqueeView.stopFlipping();
        }
    }

    public void start() {
        // Does nothing until a non-empty list has been stored by setData.
        if (simpleMarqueeView != null && !ListUtils.isEmpty(mqrqussListXList)){
            simpleMarqueeView.startFlipping();
        }
    }
}
