package com.tordenex.htyy.module.place.bean;

import java.io.Serializable;

/**
 * Order just submitted. paymentMethod 3 is cash on delivery (nothing to pay now).
 */
public class PlaceOrder implements Serializable {
    private String id;
    private String orderNumber;
    private double payableAmount;
    private int paymentMethod;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }
}
