/*
 * Countdown widget that shows the hours, minutes and seconds left until an end time. setStartTime
 * fixes endTime from a number of seconds and starts a CountTimer. Each 1 s tick recomputes the
 * remainder from the current clock, so late ticks don't make the display drift. When 2 s or fewer
 * remain, the timer stops, the display reads 00 and the listener gets 100. Detaching stops the
 * timer, and reattaching starts a new one against the same endTime.
 */
package com.tordenex.htyy.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.enjoy.xbase.plug.CountTimer;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.TimeTools;

public class ChangciTimeView extends BaseXViewGroup {
    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_secd;
    private TextView tv_hour_t;
    private TextView tv_min_t;

    /**
     * Absolute end time in milliseconds; it stays 0 until setStartTime runs.
     */
    private long endTime = 0;
    /**
     * Created by the first setStartTime call and reused afterwards. Null means no countdown was
     * ever started, which onAttachedToWindow checks.
     */
    private CountTimer countTimer;

    public ChangciTimeView(Context context) {
        super(context);
    }

    public ChangciTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangciTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChangciTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_changci_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_hour = (TextView) findViewById(R.id.tv_hour);
        tv_min = (TextView) findViewById(R.id.tv_min);
        tv_secd = (TextView) findViewById(R.id.tv_secd);
        tv_hour_t = (TextView) findViewById(R.id.tv_hour_t);
        tv_min_t = (TextView) findViewById(R.id.tv_min_t);
    }

    /**
     * time is in seconds; for example, 90 sets endTime to now + 90000 ms. A later call moves
     * endTime and reuses the existing timer.
     */
    public void setStartTime(long time) {
        endTime = TimeTools.getCurTimeLong() + time * 1000;
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // Runs 4 hour spans (14,400,000 ms) in 1 s ticks. onFinish starts another span, so updates
        // go on until the countdown ends.
        countTimer.startCountTimer(60 * 1000 * 60 * 4, 1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    timeShow();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                countTimer.startCountTimer(60 * 1000 * 60 * 4, 1000, this);
            }
        });
    }

    private void timeShow() {
        // Whole seconds left. At 2 or fewer, the timer is stopped, every field shows 00 through
        // show(-1), and the listener is sent code 100.
        long b_a = (endTime - TimeTools.getCurTimeLong()) / 1000;
        if (b_a > 2) {
            show(b_a);
        } else {
            countTimer.stopCountTimer();
            show(-1);
            getListener().onCallback(100);
        }
    }

    public void stopTime() {
        if (countTimer != null)
            countTimer.stopCountTimer();
    }

    /**
     * bg fills the three digit boxes and also colours the two separator labels; text colours the
     * digits.
     */
    public void setColor(int bg, int text) {
        tv_hour.setBackgroundColor(bg);
        tv_min.setBackgroundColor(bg);
        tv_secd.setBackgroundColor(bg);

        tv_hour.setTextColor(text);
        tv_min.setTextColor(text);
        tv_secd.setTextColor(text);

        tv_hour_t.setTextColor(bg);
        tv_min_t.setTextColor(bg);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if setStartTime ran earlier. endTime is kept, so the remaining time is
        // recomputed from the current clock rather than resumed from where it paused.
        if (countTimer != null) {
            countTimer.startCountTimer(60 * 1000 * 60 * 4, 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        timeShow();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    countTimer.startCountTimer(60 * 1000 * 60 * 4, 1000, this);
                }
            });
        }
    }

    /**
     * Splits seconds into hour, minute and second fields, folding whole days into the hour count.
     * For example, 90061 s gives 1 day, 1 h, 1 min and 1 s, shown as 25:01:01. Negative input
     * shows 00:00:00.
     */
    public void show(long time_show) {

        if (time_show < 0) {
            time_show = 0;
        }
        long day = 0, hour = 0, minute = 0, second = 0;
        day = time_show / (24 * 60 * 60);
        hour = (time_show % (24 * 60 * 60)) / (60 * 60);
        minute = (time_show / 60) % 60;
        second = time_show % 60;
        tv_hour.setText(getShow(hour + day * 24));
        tv_min.setText(getShow(minute));
        tv_secd.setText(getShow(second));
    }


    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07". Larger values, such as 25
     * hours, are shown in full.
     */
    private String getShow(long dd) {
        if (dd < 10) {
            return "0" + dd;
        }
        return dd + "";
    }
}
