/*
 * Shows a flash-sale block whose goods are paged through a banner, with a live countdown. setData
 * stores the activity, records how far the server clock (data.now) is from the device clock, and
 * calls updateUi. updateUi builds one banner page per sublist of goods and starts a CountTimer.
 * Each 200 ms tick calls updateTime, which compares the server-corrected time with startTime and
 * endTime to pick the title and the countdown. The timer is stopped on detach and started again on
 * attach once updateUi has created it.
 */
package com.tordenex.htyy.main.page_home.home.view.ms_list;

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
import com.tordenex.htyy.module.activits.SeckillActivity;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.views.SeckillTimeView;
import com.youth.banner.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMsView extends BaseXViewGroup {
    private ImageView msview_img;
    private FrameLayout msview_bg;
    private SeckillTimeView skillView;
    private TextView tvTitle;
    private List<HomeXGoods> goods = new ArrayList<>();
    private HomeXActTitle flashItems;
    private Banner rv_ms_banner;
    private GoodsMsListBannerAdapter adapter;
    /**
     * Server time minus device time in ms, added by getCurrentTime; it stays 0 until setData
     * succeeds.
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
        rv_ms_banner = findViewById(R.id.rv_ms_banner);
        setVisibility(GONE);
    }
    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ll_btn_scan).setOnClickListener(view -> {
            SeckillActivity.start(getContext());
        });
    }
    public void setData(HomeXActTitle data) {
        try {
            // A null activity or an empty goods list hides the whole block and leaves any earlier
            // activity in flashItems.
            if (data == null || ListUtils.isEmpty(data.list)){
                setVisibility(GONE);
                return;
            }
            flashItems=data;
            // Example: data.now parses to 10:00:05 while the device reads 10:00:00, so dTime is
            // 5000 and every countdown is computed 5 s ahead of the device clock.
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
        // Each sublist from splitList, with a chunk size of 4, becomes one BannerMsBean page.
        List<List<HomeXGoods>>list=ListUtils.splitList(goods,4);
        List<BannerMsBean>beanList=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            beanList.add(new BannerMsBean(list.get(i)));
        }
        adapter=new GoodsMsListBannerAdapter(beanList);
        // The cast needs a context that is a LifecycleOwner; otherwise it throws and setData hides
        // the view.
        rv_ms_banner.setAdapter(adapter).addBannerLifecycleObserver(((LifecycleOwner)getContext()));
        rv_ms_banner.setLoopTime(5000);
        if (countTimer==null){
            countTimer=new CountTimer();
        }
        // Runs one 4 h span (14,400,000 ms) of 200 ms ticks. Each tick recomputes the display from
        // the clock, so missed ticks cause no drift, and tick exceptions are swallowed. onFinish
        // does nothing, so ticking ends when the span runs out unless the view is attached again.
        countTimer.startCountTimer(4 * 60 * 60 * 1000L, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millis) {
                try {
                    updateTime();
                }catch (Exception e){}
            }
            @Override
            public void onFinish() {

            }
        });
        ImgDown.load_null_750(msview_img,flashItems.img_backdrop);
        msview_bg.setBackground(Tools.setActColor(getContext(),R.drawable.icon_radius_c7_mx_10dp,flashItems.color_backdrop));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    /**
     * The pattern must match startTime and endTime; a string that fails to parse shows -1 on the
     * countdown.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Corrected time of the last ended-event post; because it starts at 0, the first ended tick
     * posts at once.
     */
    private long pustTime;
    /**
     * Picks one of three states on each tick. Example: startTime 12:00:00 and corrected now
     * 11:59:30.500 give 29,500 ms / 1000 = 29 s, shown under 即将开始. Between start and end it counts
     * down to endTime under 本场剩余, and after endTime it shows -1 under 本场已结束.
     */
    public void updateTime() {
        if (skillView != null) {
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
                    // Posts MsgEvent(3) at most once per 60,000 ms while the activity stays ended,
                    // instead of on every 200 ms tick.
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
     * Restarts a 4 h span only if updateUi has already created the timer, so a view never given
     * data stays idle.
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
                }
            });
        }
    }
    public HomeMsView(Context context) {
        super(context);
    }
    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
