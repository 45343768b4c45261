// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.plug;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown ticking on the main thread: onTick(millis left) at once and then every interval,
 * onFinish when the time is up. Starting again replaces the running countdown.
 */
public class CountTimer {
    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private Handler handler;
    private Runnable tick;

    public void startCountTimer(long millisInFuture, long interval, TimerListener listener) {
        stopCountTimer();
        final long end = SystemClock.elapsedRealtime() + millisInFuture;
        final Handler h = new Handler(Looper.getMainLooper());
        tick = new Runnable() {
            @Override
            public void run() {
                long left = end - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    tick = null;
                    listener.onFinish();
                    return;
                }
                listener.onTick(left);
                if (tick == this) h.postDelayed(this, Math.min(interval, left));
            }
        };
        handler = h;
        h.post(tick);
    }

    public void stopCountTimer() {
        if (handler != null && tick != null) handler.removeCallbacks(tick);
        tick = null;
    }
}
