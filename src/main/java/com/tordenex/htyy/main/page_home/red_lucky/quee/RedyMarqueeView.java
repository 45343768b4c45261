/*
 * Shows a vertically flipping banner of winner entries next to an icon, and stays hidden until it
 * has data. iniView looks up the marquee and the icon and hides the group. setData hides the group
 * for an empty list; otherwise it builds a fresh RedyComplexView factory with the entries, hands
 * it to the marquee and starts flipping. onVisibilityChanged then stops or restarts flipping as
 * the group is hidden or shown.
 */
package com.tordenex.htyy.main.page_home.red_lucky.quee;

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

public class RedyMarqueeView extends BaseXViewGroup {

    public MarqueeView<LinearLayout, RedyMqrqussListBean> simpleMarqueeView;

    private ImageView qree_img;

    public RedyMarqueeView(Context context) {
        super(context);
    }

    public RedyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedyMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RedyMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = (MarqueeView)findViewById(R.id.simpleMarqueeView);
        qree_img = (ImageView)findViewById(R.id.qree_img);
        Glide.with(MyApp.getInstance()).load(R.drawable.icon_redy_xlb).into(qree_img);
        // Starts hidden so nothing shows before setData receives a non-empty list.
        setVisibility(GONE);
    }

    public void setData(List<RedyMqrqussListBean> data) {
        // Hiding the group here also reaches onVisibilityChanged, which stops any flipping that is
        // running.
        if(ListUtils.isEmpty(data)) {
            setVisibility(GONE);
            return ;
        }
        setVisibility(VISIBLE);
        initMarqueeView(data);
    }

    private void initMarqueeView(List<RedyMqrqussListBean> data) {
        // Each call builds a new factory, so the previous entries are replaced rather than
        // appended.
        MarqueeFactory<LinearLayout, RedyMqrqussListBean> marqueeFactory = new RedyComplexView(this.getContext());
        marqueeFactory.setData(data);
        // The click listener is empty, so tapping an entry does nothing.
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, RedyMqrqussListBean>() {
            @Override
            public void onItemClickListener(LinearLayout linearLayout, RedyMqrqussListBean s, int position) {
            }
        });
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The marquee field is null until iniView assigns it, so a visibility change before then
        // is ignored.
        if(simpleMarqueeView == null){
            return;
        }
        // Hiding stops flipping; it resumes when the view is shown again, or through setData.
        if(visibility != VISIBLE) {
            simpleMarqueeView.stopFlipping();
        } else if (isShown()) {
            simpleMarqueeView.startFlipping();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_redy_marquee;
    }
}
