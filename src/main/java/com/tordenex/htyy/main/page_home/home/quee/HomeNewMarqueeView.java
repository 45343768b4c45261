/*
 * Announcement ticker for HomeBanner items. setData shows or hides the view, keeps the list and
 * starts a marquee driven by ComplexView, and taps on a row or on the surrounding layout both lead
 * to the banner's destination. The layout tap finds its banner by using the marquee's displayed
 * child index as an index into the stored list, so child order and list order must match. The view
 * starts out GONE and stays hidden until a non-empty list arrives, and flipping stops whenever it
 * is hidden until start() resumes it.
 */
package com.tordenex.htyy.main.page_home.home.quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.SkipTools;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class HomeNewMarqueeView extends BaseXViewGroup {
    private MarqueeView<LinearLayout,HomeBanner> simpleMarqueeView;
    /**
     * This is the same list the factory renders, and the layout click handler indexes into it, so
     * it must not change apart from the marquee.
     */
    private List<HomeBanner> mqrqussListXList;
    private ImageView qree_img;
    private LinearLayout qree_lyout;

    public HomeNewMarqueeView(Context context) {
        super(context);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        simpleMarqueeView = (MarqueeView) findViewById(R.id.simpleMarqueeView);
        qree_img = (ImageView) findViewById(R.id.qree_img);
        qree_lyout = (LinearLayout) findViewById(R.id.qree_lyout);
        // Hidden until setData receives items, so an empty ticker never appears on screen.
        setVisibility(GONE);
    }
    private HomeBanner homeBanner;
    @Override
    protected void initListener() {
        super.initListener();
        qree_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(final View v) {
                if (!ListUtils.isEmpty(mqrqussListXList)) {
                    // getDisplayedChild gives the index of the row now on screen. For example,
                    // with three banners and the second one showing, index 1 selects
                    // mqrqussListXList.get(1).
                    HomeBanner homeBanner = mqrqussListXList.get(simpleMarqueeView.getDisplayedChild());
                    // Announcements without a link open the announcement page
                    if (homeBanner.target_type == 4 && TextUtils.isEmpty(homeBanner.url)) {
                        HomeQueeActivity.start(getContext(), mqrqussListXList.get(simpleMarqueeView.getDisplayedChild()).adId);
                    }else {
                        // Every other case goes through the common advert routing, including type
                        // 4 banners that do carry a url.
                        SkipTools.newSkipAdv(getContext(), mqrqussListXList.get(simpleMarqueeView.getDisplayedChild()));
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee;
    }

    public void setData(List<HomeBanner> mqrqussListXList) {
        if (ListUtils.isEmpty(mqrqussListXList)) {
            setVisibility(GONE);
            return;
        }else {
            setVisibility(VISIBLE);
        }
        initMarqueeView4(mqrqussListXList);
    }

    private void initMarqueeView4(List<HomeBanner> mqrqussListXList) {
        // Stored before the factory is built, so the layout click handler and start() see the same
        // list the marquee shows.
        this.mqrqussListXList = mqrqussListXList;
        MarqueeFactory<LinearLayout, HomeBanner> marqueeFactory = new ComplexView(getContext());
        marqueeFactory.setData(mqrqussListXList);
        simpleMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, HomeBanner>() {
            @Override
            public void onItemClickListener(LinearLayout mView, HomeBanner data, int position) {
                // A row tap passes the tapped item straight to the router, without the type 4
                // check that a tap on the surrounding layout goes through.
                SkipTools.newSkipAdv(getContext(), data);
            }
        });
        simpleMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (simpleMarqueeView == null){
            return;
        }
        if (visibility != VISIBLE) {
            simpleMarqueeView.stopFlipping();
        }
    }

    public void start() {
        // Restarts only when both the marquee and some data exist, so a call made before any
        // non-empty setData does nothing.
        if (simpleMarqueeView != null && !ListUtils.isEmpty(mqrqussListXList)){
            simpleMarqueeView.startFlipping();
        }
    }
}
