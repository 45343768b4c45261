/*
 * Shows a flash-sale block as a horizontal list that rolls automatically when it holds more than
 * four goods, with a live countdown. setData records how far the server clock (data.now) is from
 * the device clock and calls updateUi, which fills the list and starts a CountTimer whose ticks
 * call updateTime. updateTime compares the server-corrected time with startTime and endTime to
 * pick the title and the countdown. Each listener's onFinish starts a new span, so ticking goes on
 * until the view is detached. Attaching starts it again once updateUi has created the timer.
 */
package com.tordenex.htyy.main.page_home.home.view.msx_list;

import android.content.Context;
import android.graphics.Canvas;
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
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.SkipTools;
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

public class HomeXMsScrollView extends BaseXViewGroup {
    /**
     * Horizontal list; a LooperLinearLayoutManager and startRoll are applied only when it holds
     * more than four goods.
     */
    private AutoPollRecyclerView rv_ms_re;
    private ImageView msview_img;
    private FrameLayout msview_bg;
    private SeckillTimeView skillView;
    private TextView tvTitle;
    /**
     * Backing list handed to the adapter; updateUi clears it and refills it from flashItems.list.
     */
    private List<HomeXGoods> goods = new ArrayList<>();
    private HomeXActTitle flashItems;
    private HomeXMsScrollAdapter adapter;
    /**
     * Server time minus device time in ms, added by getCurrentTime.
     */
    private long dTime = 0;
    private CountTimer countTimer;
    @Override
    public void iniView() {
        super.iniView();
        msview_bg = findViewById(R.id.msview_bg);
        msview_img = findViewById(R.id.msview_img);
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);
        rv_ms_re = findViewById(R.id.rv_ms_re);
        setVisibility(GONE);
    }
    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ll_btn_scan).setOnClickListener(view -> {
            SkipTools.skipNotif(getContext(),5,"/specialDistrictList?id=32");
        });
    }
    public void setData(HomeXActTitle data) {
        try {
            // Null data or an empty list hides the block; flashItems keeps whatever an earlier
            // call stored.
            if (data == null || ListUtils.isEmpty(data.list)){
                setVisibility(GONE);
                return;
            }
            flashItems=data;
            // Example: data.now parses to 09:59:58 while the device reads 10:00:00, so dTime is
            // -2000 and countdowns run 2 s behind the device clock.
            dTime = TimeTools.getStringToLong(data.now,"yyyy-MM-dd HH:mm:ss")-System.currentTimeMillis();
            updateUi();
            setVisibility(VISIBLE);
        } catch (Exception e) {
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
        adapter=new HomeXMsScrollAdapter(goods);
        rv_ms_re.setAdapter(adapter);
        rv_ms_re.setNestedScrollingEnabled(false);
        // Each cell is a quarter of the screen wide, so four goods fit without moving. With 5 or
        // more goods the looping layout manager is used and rolling starts, while 4 or fewer stay
        // in a plain horizontal list.
        if (goods.size()>4){
            LooperLinearLayoutManager layoutManager=new LooperLinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
            rv_ms_re.setLayoutManager(layoutManager);
            rv_ms_re.setScrollNum(1);
            rv_ms_re.startRoll();
        }else {
            LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
            rv_ms_re.setLayoutManager(layoutManager);
        }
        // Like the header button, every item opens the same route whatever its position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkipTools.skipNotif(getContext(),5,"/specialDistrictList?id=32");
            }
        });
        // The timer is created once and reused by later updateUi calls and by onAttachedToWindow.
        if (countTimer==null){
            countTimer=new CountTimer();
        }
        // Runs 4 h spans at 200 ms ticks, each span starting the next. Each tick recomputes from
        // the clock, and tick exceptions are swallowed.
        countTimer.startCountTimer(4 * 60 * 60 * 1000L, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millis) {
                try {
                    updateTime();
                }catch (Exception e){}
            }
            @Override
            public void onFinish() {
                countTimer.startCountTimer(4 * 60 * 60 * 1000L, 200, this);
            }
        });
        ImgDown.load_null_750(msview_img,flashItems.img_backdrop);
        msview_bg.setBackground(Tools.setActColor(getContext(),R.drawable.icon_radius_c7_mx_10dp,flashItems.color_backdrop));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms_scroll;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    /**
     * The pattern must match startTime and endTime; a parse failure shows -1 on the countdown.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Corrected time of the last ended-event post; because it starts at 0, the first ended tick
     * posts at once.
     */
    private long pustTime;
    /**
     * Example: endTime 20:00:00 and corrected now 19:58:59.200 give 60,800 ms, shown as 60 s under
     * 本场剩余. Before startTime it counts down to the start under 即将开始, and after endTime it shows -1
     * under 本场已结束 and posts a throttled event.
     */
    public void updateTime() {
        if (skillView != null) {
            // No goods means no countdown: -1 is shown and the title text is left as it is.
            if (flashItems.list.size() < 1) {
                skillView.show(-1);
                return;
            }
            try {
                if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                    long time = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                    skillView.show(time);
                    tvTitle.setText("即将开始");
                } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                    long time = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime())/1000;
                    skillView.show(time);
                    tvTitle.setText("本场剩余");
                } else {
                    // Throttles MsgEvent(3) to one post per 60,000 ms of corrected time while the
                    // activity stays ended.
                    if (getCurrentTime() - pustTime > 1 * 60 * 1000) {
                        EventBus.getDefault().post(new MsgEvent(3));
                        pustTime = getCurrentTime();
                    }
                    skillView.show(-1);
                    tvTitle.setText("本场已结束");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                skillView.show(-1);
            }
        }
    }
    /**
     * Device clock shifted by dTime, so all countdowns follow the server's clock.
     */
    public long getCurrentTime(){
        return System.currentTimeMillis()+dTime;
    }
    /**
     * Stops ticking while the view is off-window; the timer object is kept for reattach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333","已经关闭");
        if (countTimer!=null){
            countTimer.stopCountTimer();
        }
    }

    /**
     * Restarts the self-chaining span only if updateUi already made the timer, so a view never
     * given data stays idle.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333","已经开启");
        if (countTimer!=null){
            countTimer.startCountTimer(4 * 60 * 60 * 1000L, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millis) {
                    try {
                        updateTime();
                    }catch (Exception e){}
                }
                @Override
                public void onFinish() {
                    countTimer.startCountTimer(4 * 60 * 60 * 1000L, 200, this);
                }
            });
        }
    }

    public HomeXMsScrollView(Context context) {
        super(context);
    }
    public HomeXMsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public HomeXMsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeXMsScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
