/*
 * Shows a flash-sale block whose countdown follows the server clock rather than the device clock.
 * setData stores the HomeXActTitle in flashItems and derives the clock offset dTime from its now
 * field. It then calls updateUi, which pages the goods into the banner and starts a CountTimer
 * whose every tick runs updateTime. updateTime uses getCurrentTime to pick one of three phases
 * (before start, running, ended) and sets the countdown and title to match. The timer is stopped
 * when the view leaves the window and restarted when it returns, but only once updateUi has
 * created it.
 */
package com.tordenex.htyy.main.page_home.home.view.msx_list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.enjoy.xbase.plug.CountTimer;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.base.xxbase.event.MsgEvent;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.views.SeckillTimeView;
import com.youth.banner.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeXMsView extends BaseXViewGroup {


    private FrameLayout msview_bg;
    private ImageView msview_img;
    private SeckillTimeView skillView;
    /**
     * Copy of flashItems.list, rebuilt on each updateUi call, so the banner pages never share the
     * bean's own list.
     */
    private List<HomeXGoods> goods = new ArrayList<>();
    private TextView tvTitle;
    private CountTimer countTimer;
    private HomeXActTitle flashItems;
    /**
     * Server time minus device time in ms, fixed when setData runs; zero until then.
     */
    private long dTime = 0;

    /**
     * Corrected time of the last MsgEvent(3) post; it starts at 0, so the first time the ended
     * phase is seen the event posts at once.
     */
    private long pustTime;

    private Banner rv_ms_banner;
    private GoodsXMsListBannerAdapter adapter;

    public HomeXMsView(Context context) {
        super(context);
    }

    public HomeXMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeXMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        msview_bg = findViewById(R.id.msview_bg);
        msview_img = findViewById(R.id.msview_img);
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);

        rv_ms_banner = findViewById(R.id.rv_ms_banner);
        // Stays hidden until setData receives at least one item.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();

        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> {
            SkipTools.skipNotif(getContext(),5,"/specialDistrictList?id=32");
        });
    }


    public void setData(HomeXActTitle goods) {
        try {
            // A null bean or an empty goods list hides the block and leaves flashItems and any
            // running timer as they were.
            if (goods == null || ListUtils.isEmpty(goods.list)) {
                setVisibility(GONE);
                return;
            }

            flashItems = goods;
            // Example: if the server's now is 3000 ms ahead of the device clock, dTime is 3000 and
            // every later getCurrentTime call adds 3000.
            dTime = TimeTools.getStringToLong(flashItems.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();

            updateUi();
            setVisibility(VISIBLE);
        } catch (Exception e) {
            // Any exception while computing the offset or building the UI hides the whole block.
            // That includes the ClassCastException from updateUi when the context is not a
            // LifecycleOwner.
            setVisibility(GONE);
        }

    }

    public void updateUi() {
        goods.clear();
        if (flashItems.list.size() > 0) {
            goods.addAll(flashItems.list);
        }
        if (goods.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }


        // Each sublist returned by ListUtils.splitList(goods, 4) becomes one BannerXMsBean, so
        // each banner page shows one group.
        List<List<HomeXGoods>> list = ListUtils.splitList(goods, 4);
        List<BannerXMsBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BannerXMsBean bannerXMsBean = new BannerXMsBean(list.get(i));
            list1.add(bannerXMsBean);
        }

        adapter = new GoodsXMsListBannerAdapter(list1);
        // The cast requires the hosting context to be a LifecycleOwner, because the banner binds
        // its auto-play to that lifecycle.
        rv_ms_banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        rv_ms_banner.setLoopTime(5000);
        // The timer is created once and then reused on later updateUi calls and by
        // onAttachedToWindow.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        countTimer.startCountTimer(14400000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Exceptions from updateTime are swallowed here so they never leave the timer
                // callback.
                try {
                    updateTime();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }

        });
        ImgDown.load_null_750(msview_img, flashItems.img_backdrop);
        msview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_mx_10dp, flashItems.color_backdrop));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void updateTime() {
        if (skillView != null) {
            // With no goods, the countdown is shown as -1 and the title keeps its last text.
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                //显示有三个情况，分别为即将开始，本场剩余(结束时间)，结束时间已过则为本场已结束
                //首先显示即将开始，
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    // The gap is cut to whole seconds by integer division: start 90500 ms ahead of
                    // corrected time gives 90.
                    long distanceTime = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(distanceTime);
                    tvTitle.setText("即将开始");
                } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {//本场剩余(结束时间)
                    long distanceTime = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(distanceTime);
                    tvTitle.setText("本场剩余");
                } else {
                    //本场已结束
                    if (getCurrentTime() - pustTime > (60000)) {
                        EventBus.getDefault().post(new MsgEvent(3));
                        pustTime = getCurrentTime();
                    }
                    skillView.show(-1);
                    tvTitle.setText("本场已结束");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // When startTime or endTime does not parse, the countdown shows -1 and the title
                // is left unchanged.
                skillView.show(-1);
            }
        }
    }

    /*    获取秒杀准确时间*/
    public long getCurrentTime() {
        // Device time shifted by the offset taken from the server's now, so phase checks use
        // server time.
        return System.currentTimeMillis() + dTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");

        // Stops ticks while the view is off screen; the timer object is kept so onAttachedToWindow
        // can restart it.
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // A null timer means updateUi has not run yet, so attaching before data arrives starts no
        // countdown.
        if (countTimer != null) {
            countTimer.startCountTimer(14400000, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        updateTime();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }


    /**
     * Same pattern as the one used for flashItems.now, in the device's default time zone;
     * updateTime uses it for startTime and endTime.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


}
