/*
 * Countdown of hours, minutes and seconds toward an end instant. setStartTime stores that instant
 * and starts a CountTimer that ticks once a second for four hours, then restarts itself. Each tick
 * works out the remaining time from the clock instead of counting ticks, so the display does not
 * drift. When two seconds or fewer remain, the timer stops, zeros are shown and the listener gets
 * code 100. Detaching stops the timer, and reattaching restarts it against the same end instant.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.enjoy.xbase.plug.CountTimer;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.TimeTools;

public class ZoneComTimeView extends BaseXViewGroup {

    private TextView tv_hour, tv_min, tv_secd;
    /**
     * End instant on the same millisecond clock as TimeTools.getCurTimeLong; 0 until setStartTime
     * runs.
     */
    private long endTime = 0L;
    private CountTimer countTimer;

    //倒计时
    public ZoneComTimeView(Context context) {
        super(context);
    }

    public ZoneComTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneComTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_hour = findViewById(R.id.tv_hour);
        tv_min = findViewById(R.id.tv_min);
        tv_secd = findViewById(R.id.tv_secd);
    }

    //time 为剩余秒数
    public void setStartTime(long time){
        // E.g. time 90 sets endTime to the current time plus 90000 ms.
        endTime=(TimeTools.getCurTimeLong()+time*1000);

        if (countTimer == null) {
            countTimer = new CountTimer();
        }

        //四个小时  3600000毫秒为1小时
        countTimer.startCountTimer(4*3600000L, 1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long second) {
                // Exceptions thrown during a tick are swallowed, so one failure does not reach the
                // timer.
                try {
                    timeShow();
                } catch (Exception e) {

                }

            }

            @Override
            public void onFinish() {
                // Restarting with the same listener keeps the ticks going past the four-hour
                // window until timeShow stops them.
                countTimer.startCountTimer(4*3600000L, 1000, this);
            }
        });

    }

    private void timeShow() {
        //计算目标与现在的时间差
        long diff = (endTime - TimeTools.getCurTimeLong()) / 1000;
        // Seconds are truncated; e.g. 2500 ms left gives 2, which already ends the countdown.
        if (diff > 2) {
            show(diff);
        } else {
            countTimer.stopCountTimer();
            show(-1);
            // The listener must be set by now; otherwise this throws after the timer has stopped,
            // and the catch in onTick swallows it.
            getListener().onCallback(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //停止 Handler 消息队列
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //重新开始计时
        if (countTimer != null) {
            // Runs only after setStartTime has created the timer; endTime is kept, so time spent
            // detached is already counted.
            countTimer.startCountTimer(4*3600000L, 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long second) {
                    try {
                        timeShow();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {
                    countTimer.startCountTimer(4*3600000L, 1000, this);
                }
            });

        }
    }

    public void show(long countTime) {
        //时间取整不能为负数
        if (countTime < 0) {
            countTime = 0;
        }
        // E.g. 3725 s gives day 0, hour 1, minute 2, second 5, shown as 01, 02, 05; days fold into
        // the hour field, so 90061 s shows 25 hours.
        long day = countTime / (24 * 60 * 60); //天
        long hour = (countTime % (24 * 60 * 60)) / (60 * 60); //时
        long minute = (countTime % (60 * 60)) / 60; //分
        long second = countTime % 60; //秒
        tv_hour.setText(getShow(hour + day * 24));
        tv_min.setText(getShow(minute));
        tv_secd.setText(getShow(second));

    }

    private String getShow(long time) {
        // Pads one-digit values: 5 gives 05, while 123 stays 123.
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }
}
