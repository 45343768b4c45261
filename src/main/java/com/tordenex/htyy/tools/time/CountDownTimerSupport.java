/*
 * Wraps CountDownTimer so it can be restarted and stopped, keeping the current timer in a field
 * that is null while idle. start always begins a fresh full count. onFinish and stop both clear
 * the field, so calling stop after a natural finish does nothing and reports no onCancel.
 */
package com.tordenex.htyy.tools.time;

import android.os.CountDownTimer;

/**
 * Count-down of millisInFuture ms ticking every countDownInterval ms on the main thread; stop()
 * ends it early and reports onCancel.
 */
public class CountDownTimerSupport {
    private final long millisInFuture, countDownInterval;
    private OnCountDownTimerListener listener;
    private CountDownTimer timer;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancelling the previous timer keeps two timers from ticking the same listener; a restart
        // reports no onCancel.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The field is cleared before notifying, so a stop() from the listener does
                // nothing and a start() there keeps its new timer.
                timer = null;
                if (listener != null) listener.onFinish();
            }
        }.start();
    }

    public void stop() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        if (listener != null) listener.onCancel();
    }
}
