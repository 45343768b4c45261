/*
 * Counts down to an end time and shows what remains as hours, minutes and seconds in TextViews
 * from view_zoom_time. setStartTime turns a seconds offset into an absolute endTime, and a
 * CountTimer ticking once a second calls timeShow, which recomputes the remainder from the clock
 * and formats it through show. When two seconds or fewer remain, the timer is stopped, zeros are
 * shown and the listener receives code 100. The timer is stopped on detach and, once it exists,
 * started again on attach.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.enjoy.xbase.plug.CountTimer;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.TimeTools;

public class ZonePtTimeView extends BaseXViewGroup {
    private TextView tv_year;
    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_secd;

    public ZonePtTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ZonePtTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZonePtTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtTimeView(Context context) {
        super(context);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_year = findViewById(R.id.tv_year);
        tv_hour = findViewById(R.id.tv_hour);
        tv_min = findViewById(R.id.tv_min);
        tv_secd = findViewById(R.id.tv_secd);
    }

    /**
     * Absolute end time: the clock reading plus the offset in seconds scaled by 1000; 0 until
     * setStartTime runs.
     */
    private long endTime = 0;
    private CountTimer countTimer;

    public void setStartTime(long time) {

        // time is seconds from now, e.g. 90 gives endTime = now + 90000.
        endTime = (TimeTools.getCurTimeLong() + (time * 1000));


        // One CountTimer is created and then reused by later setStartTime calls and by
        // onAttachedToWindow.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }

        // The timer runs in 4 hour spans, each restarted on finish, with one tick per second. Each
        // tick redraws from endTime and the current clock, so millisUntilFinished is never used.
        countTimer.startCountTimer(4 * 60 * 60 * 1000, 1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

                // Anything timeShow throws is caught and dropped, so one failing tick does not
                // escape the timer callback.
                try {
                    timeShow();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                countTimer.startCountTimer(4 * 60 * 60 * 1000, 1000, this);
            }
        });
    }

    private void timeShow() {
        long time_sub = (endTime - TimeTools.getCurTimeLong()) / 1000;
        // The countdown ends at 2 seconds, not 0: the division truncates, so 3999 ms left gives 3
        // and is still shown, while 2999 ms gives 2 and ends it.
        if (time_sub > 2) {
            show(time_sub);
        } else {
            // Stopping first means no further ticks arrive before the listener is told with code
            // 100.
            countTimer.stopCountTimer();
            show(-1);
            getListener().onCallback(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    /**
     * Ticking restarts with a fresh listener after reattach; since every tick reads endTime and
     * the clock, the display catches up on time spent detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countTimer != null) {
            countTimer.startCountTimer(4 * 60 * 60 * 1000, 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        timeShow();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    countTimer.startCountTimer(4 * 60 * 60 * 1000, 1000, this);
                }
            });
        }
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, folding days back into hours: 90061
     * gives 1 day, 1 hour, 1 minute, 1 second, shown as 25, 01, 01. Negative input is clamped to
     * 0.
     */
    public void show(long countdown) {
        if (countdown < 0) {
            countdown = 0;
        }
        long days = countdown / (60 * 60 * 24);
        long hours = (countdown % (60 * 60 * 24)) / (60 * 60);
        long minutes = (countdown % (60 * 60)) / (60);
        long seconds = (countdown % (60 * 60)) % (60);
        tv_year.setText(getShow(hours + (days * 24)));
        tv_hour.setText(getShow(hours + (days * 24)));
        tv_min.setText(getShow(minutes));
        tv_secd.setText(getShow(seconds));
    }

    /**
     * Pads single digits with a leading zero, so 7 becomes "07" and 12 stays "12"; show's clamp
     * keeps negatives from arriving.
     */
    private String getShow(long time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_time;
    }
}
