package com.tordenex.htyy.main.page_afront;

import android.os.Handler;
import android.os.Looper;

/**
 * Countdown on the main thread: onPerSecond(left) once a second (seconds-1 ... 1), then
 * onCompelete when the time is up. stop() cancels what is still pending.
 */
public class TimeUtil {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ITimer timer;
    private final int seconds;
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                timer.onPerSecond(left);
                handler.postDelayed(this, 1000);
            } else {
                timer.onCompelete();
            }
        }
    };

    public TimeUtil(ITimer timer, int seconds) {
        this.timer = timer;
        this.seconds = seconds;
    }

    /** Starts (again) from the full time. */
    public void start() {
        stop();
        left = seconds;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public interface ITimer {
        void onCompelete();

        void onPerSecond(int s);
    }
}
