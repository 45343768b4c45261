package com.tordenex.htyy.main.page_min.recharge.bean;

/**
 * A preset amount kept as a String.
 */
public class RecPriceBean {
    public String price;

    public RecPriceBean(String price) {
        this.price = price;
    }

    public RecPriceBean() {
    }
}
