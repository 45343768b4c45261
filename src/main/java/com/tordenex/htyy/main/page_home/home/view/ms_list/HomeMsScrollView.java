/*
 * Shows the home-page flash sale: a header with a background image and colour, a countdown, and a
 * horizontal strip of goods that auto-scrolls when it holds more than four items. setData records
 * the offset between server time and the device clock, then calls updateUi, which rebuilds the
 * strip and starts a repeating CountTimer. Each tick calls updateTime, which compares the sale's
 * start and end times with the corrected clock. The timer stops on detach and restarts on attach
 * once it exists.
 */
package com.tordenex.htyy.main.page_home.home.view.ms_list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.plug.CountTimer;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.base.xxbase.event.MsgEvent;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.module.activits.SeckillActivity;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.auto_re.AutoPollRecyclerView;
import com.tordenex.htyy.tools.auto_re.LooperLinearLayoutManager;
import com.tordenex.htyy.views.SeckillTimeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsScrollView extends BaseXViewGroup {
    private FrameLayout msview_bg;
    private ImageView msview_img;
    private TextView tvTitle;
    private SeckillTimeView skillView;
    private AutoPollRecyclerView rv_ms_re;
    private HomeMsScrollAdapter adapter;
    /**
     * This is the list the adapter shows; updateUi clears and refills it on each call.
     */
    private List<HomeXGoods> goods = new ArrayList<>();
    private HomeXActTitle flashItems;
    /**
     * Server time minus device time, in ms; getCurrentTime adds it to the device clock. It stays
     * zero until setData runs.
     */
    private long dTime=0;

    public HomeMsScrollView(Context context) {
        super(context);
    }

    public HomeMsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMsScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms_scroll;
    }

    @Override
    public void iniView() {
        super.iniView();
        msview_bg = findViewById(R.id.msview_bg);
        msview_img= findViewById(R.id.msview_img);
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);
        rv_ms_re = findViewById(R.id.rv_ms_re);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> SeckillActivity.start(getContext()));
    }

    public void setData(HomeXActTitle flashItems) {
        try {

            // A null sale or an empty goods list hides the view and returns before flashItems is
            // replaced.
            if(flashItems==null || ListUtils.isEmpty(flashItems.list)){
                setVisibility(GONE);
                return;
            }

            this.flashItems = flashItems;
            // Example: server now is 10:00:05 while the device reads 10:00:00, so dTime is 5000
            // and getCurrentTime runs 5 s ahead of the device clock. Any exception in these steps
            // ends in the catch, which hides the view.
            dTime=TimeTools.getStringToLong(flashItems.now,"yyyy-MM-dd HH:mm:ss")-System.currentTimeMillis();
            updateUi();
            setVisibility(VISIBLE);
        }catch (Exception ex){
            setVisibility(GONE);
        }
    }

    /**
     * Needs flashItems to have been set by setData, because it reads it at once.
     */
    public void updateUi() {
        goods.clear();
        if (flashItems.list.size() > 0) {
            goods.addAll(flashItems.list);
        }

        if(goods.size()>0){
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }

        // A new adapter and a new layout manager are set on every call, replacing whatever the
        // strip held before.
        adapter = new HomeMsScrollAdapter(goods);
        rv_ms_re.setAdapter(adapter);
        rv_ms_re.setNestedScrollingEnabled(false);
        // With more than four items, the looping manager and startRoll move the strip one item at
        // a time. Four or fewer fit the width, since each card is a quarter of the screen, and
        // stay still.
        if (goods.size() > 4) {
            rv_ms_re.setLayoutManager(new LooperLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rv_ms_re.setScrollNum(1);
            rv_ms_re.startRoll();
        } else {
            rv_ms_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                SeckillActivity.start(getContext());
            }
        });

        // One timer is kept for the life of the view and reused across calls. onAttachedToWindow
        // restarts it only once it exists.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // Runs 4 hour spans (14,400,000 ms) back to back and ticks every 200 ms, so the countdown refreshes
        // about five times a second. Exceptions from updateTime are swallowed inside the tick.
        countTimer.startCountTimer(4*60*60*1000, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try{
                    updateTime();
                }catch (Exception ex){
                }
            }

            @Override
            public void onFinish() {
                countTimer.startCountTimer(4*60*60*1000, 200, this);
            }
        });
        ImgDown.load_null_750(msview_img,flashItems.img_backdrop);
        msview_bg.setBackground(Tools.setActColor(getContext(),R.drawable.icon_radius_c7_mx_10dp, flashItems.color_backdrop));
    }

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public void updateTime() {
        if (skillView == null) {
            return;
        }
        // -1 is passed wherever there is no time to count down.
        if(flashItems.list.size() < 1){
            skillView.show(-1);
            return;
        }

        try {
            // There are three cases, checked against the server-aligned clock in whole seconds:
            // before startTime, count down to the start; before endTime, count down to the end;
            // otherwise the sale is over. Example: a startTime of 12:00:00 with a corrected time
            // of 11:59:30.500 shows 29, because the division truncates.
            if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                long time = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                skillView.show(time);
                tvTitle.setText("即将开始");
            } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                long time = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                skillView.show(time);
                tvTitle.setText("本场剩余");
            } else {
                // pustTime starts at 0, so the first tick after the end posts MsgEvent(3) at once.
                // Later posts come at least 60 s apart for as long as the sale stays ended.
                if ((getCurrentTime()-pustTime) > 60000) {
                    EventBus.getDefault().post(new MsgEvent(3));
                    pustTime=getCurrentTime();
                }
                skillView.show(-1);
                tvTitle.setText("本场已结束");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            skillView.show(-1);
        }
    }
    private long pustTime;
    public long getCurrentTime(){
        return System.currentTimeMillis()+dTime;
    }
    private CountTimer countTimer;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333","已经关闭");
        if(countTimer!=null){
            // Stopping here keeps ticks from updating the view while it is off the window.
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333","已经开启");
        // The timer exists only after updateUi has run, so attaching before any data starts
        // nothing. The new listener repeats the tick and restart logic from updateUi.
        if(countTimer!=null){
            countTimer.startCountTimer(4*60*60*1000, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try{
                        updateTime();
                    }catch (Exception ex){
                    }
                }

                @Override
                public void onFinish() {
                    countTimer.startCountTimer(4*60*60*1000, 200, this);
                }
            });
        }
    }
}
