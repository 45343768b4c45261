package com.tordenex.htyy.base.xxbase.event;

/**
 * EventBus event with the outcome of a payment made in another app (WeChat): status 1 = paid,
 * anything else = failed or cancelled.
 */
public class PayResult {
    private final int status;

    public PayResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
