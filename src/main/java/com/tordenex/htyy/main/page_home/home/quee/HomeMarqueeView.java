/*
 * Shows a vertically flipping list of HomeBanner names next to a fixed icon, and collapses itself
 * when there is nothing to show. setData decides the visibility and, for a non-empty list, builds
 * a new ComplexView factory, hands it the list and starts flipping with bottom-in, top-out
 * animations. Flipping stops whenever this view stops being visible, and within this class only
 * another setData call starts it again.
 */
package com.tordenex.htyy.main.page_home.home.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ListUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class HomeMarqueeView extends BaseXViewGroup {
    /**
     * Public, so callers can reach the marquee directly; it stays null until iniView runs.
     */
    public MarqueeView<LinearLayout,HomeBanner> simpleMarqueeView;
    private ImageView qree_img;

    public HomeMarqueeView(Context context) {
        super(context);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = (MarqueeView) findViewById(R.id.simpleMarqueeView);
        qree_img = (ImageView) findViewById(R.id.qree_img);
        // The icon is loaded through Glide with the application instance rather than this view's
        // context, so the request follows the application's lifecycle instead of a host
        // activity's.
        Glide.with(MyApp.getInstance())
                .load(R.drawable.icon_gg_xlb)
                .into(qree_img);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_marquee;
    }

    public void setData(List<HomeBanner> mqrqussListXList) {
        // An empty list collapses the view with GONE and returns before the marquee is touched, so
        // whatever it showed last stays attached to it.
        if (ListUtils.isEmpty(mqrqussListXList)) {
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        initMarqueeView4(mqrqussListXList);
    }

    private void initMarqueeView4(List<HomeBanner> mqrqussListXList) {
        // A new factory is made on every call and then set on the marquee, so the list from the
        // latest call is the one displayed.
        MarqueeFactory<LinearLayout, HomeBanner> marqueeFactory = new ComplexView(getContext());
        marqueeFactory.setData(mqrqussListXList);
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, HomeBanner>() {
            @Override
            public void onItemClickListener(LinearLayout mView, HomeBanner data, int position) {

            }
        });
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Guards against visibility callbacks that arrive before iniView has assigned the marquee
        // field.
        if (simpleMarqueeView == null){
            return;
        }
        if (visibility != VISIBLE) {
            simpleMarqueeView.stopFlipping();
        }
    }
}
