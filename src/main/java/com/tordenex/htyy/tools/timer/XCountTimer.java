/*
 * Holds at most one CountDownTimer in timer, which is null when none is running.
 */
package com.tordenex.htyy.tools.timer;

import android.os.CountDownTimer;

/**
 * One count-down at a time: startCountTimer replaces a running one, stopCountTimer cancels it
 * without calling onFinish.
 */
public class XCountTimer {
    private CountDownTimer timer;

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public void startCountTimer(long millisInFuture, long countDownInterval, final TimerListener listener) {
        // Any running timer is cancelled first, so its listener gets no further ticks.
        stopCountTimer();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // listener is used without a null check, so it must be non-null.
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Clearing on a natural end makes a later stopCountTimer do nothing.
                timer = null;
                listener.onFinish();
            }
        }.start();
    }

    public void stopCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
