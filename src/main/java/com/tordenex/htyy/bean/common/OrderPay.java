/*
 * Immutable event carrying a payment result and its order number. Both fields are set once in the
 * constructor and are only read afterwards.
 */
package com.tordenex.htyy.bean.common;

/**
 * EventBus event sent after a payment: status 0 paid.
 */
public class OrderPay {
    private int status;
    private String orderNumber;

    public OrderPay(int status, String orderNumber) {
        this.status = status;
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
