package com.tordenex.htyy.tools.time;

public interface OnCountDownTimerListener {
    /** millisUntilFinished: time left. */
    void onTick(long millisUntilFinished);

    void onFinish();

    /** The timer was stopped before it finished. */
    void onCancel();
}
