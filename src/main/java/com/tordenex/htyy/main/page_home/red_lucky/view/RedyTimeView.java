/*
 * Shows a countdown as hours, minutes and seconds, with whole days folded into the hours.
 * setStartTime turns a count of seconds into an absolute end time and starts a repeating
 * CountTimer. Each tick recomputes the remaining seconds from the clock. When two or fewer seconds
 * remain, it stops the timer, shows zeros, marks the countdown finished and calls the listener
 * with code 100. Detaching from the window stops the timer, and reattaching restarts it unless the
 * countdown has finished.
 */
package com.tordenex.htyy.main.page_home.red_lucky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.enjoy.xbase.plug.CountTimer;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.TimeTools;

public class RedyTimeView extends BaseXViewGroup {

    private TextView tv_hour,tv_min,tv_secd;

    private CountTimer countTimer;

    /**
     * Absolute end time: the clock reading at setStartTime plus the given seconds times 1000.
     */
    private long endTime = 0;

    /**
     * Set once the countdown ends. It blocks the restart in onAttachedToWindow until setStartTime
     * clears it.
     */
    private boolean finished = false;

    public RedyTimeView(Context context) {
        super(context);
    }

    public RedyTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedyTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RedyTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_hour = (TextView)findViewById(R.id.tv_hour);
        tv_min = (TextView)findViewById(R.id.tv_min);
        tv_secd = (TextView)findViewById(R.id.tv_secd);
    }

    public void setStartTime(long time) {
        // Example: time = 90 at clock reading T gives endTime = T + 90000.
        endTime = TimeTools.getCurTimeLong()+time*1000;
        finished = false;
        // The timer is created once and then reused by later calls and by onAttachedToWindow.
        if(countTimer == null) {
            countTimer = new CountTimer();
        }
        // Ticks every 1000 ms in 14400000 ms (4 hour) spans, each restarted on finish; the value shown comes
        // from endTime, not from millisUntilFinished.
        countTimer.startCountTimer(14400000, 1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Exceptions from a tick are swallowed, so a failed update leaves the previous
                // digits on screen.
                try {
                    timeShow();
                }catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                countTimer.startCountTimer(14400000, 1000, this);
            }
        });
    }
    private void timeShow() {
        // Remaining whole seconds; integer division truncates, so 2999 ms gives 2.
        long curTime = (endTime-TimeTools.getCurTimeLong())/1000;
        // The countdown ends at 2 seconds or less. With 2 seconds left the display jumps to
        // 00:00:00 and the callback fires.
        if(curTime > 2) {
            show(curTime);
        }else {
            countTimer.stopCountTimer();
            show(-1);
            finished = true;
            getListener().onCallback(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is null if setStartTime never ran.
        if(countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if setStartTime has created the timer and the countdown has not finished.
        if(countTimer != null && !finished) {
            countTimer.startCountTimer(14400000, 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        timeShow();
                    }catch (Exception e) {

                    }
                }

                @Override
                public void onFinish() {
                    countTimer.startCountTimer(14400000, 1000, this);
                }
            });
        }
    }

    public void show(long time){
        // A negative input, such as the -1 passed when the countdown finishes, shows all zeros.
        if(time<0){
            time = 0;
        }
        // Splits the seconds into days, hours, minutes and seconds, then folds the days back into
        // hours. For example, 93784 s gives 1 day, 2 h, 3 min and 4 s, shown as 26:03:04.
        long long1=time/86400;
        long long2=time%86400;
        long long3=long2/3600;
        long long4=long2%3600;
        long long5=long4/60;
        long long6=long4%60;
        tv_hour.setText(getShow(long1*24+long3));
        tv_min.setText(getShow(long5));
        tv_secd.setText(getShow(long6));
    }

    private String getShow(long data){
        // Pads a single digit to two characters, so 5 becomes 05; values of 100 or more keep all
        // their digits.
        if(data<10){
            return "0"+data;
        }
        return data+"";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_redy_time;
    }
}
