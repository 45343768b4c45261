package com.tordenex.htyy.main.page_cart.bean;

import java.io.Serializable;

/**
 * One price part of a cart line (e.g. promotion price for the first pieces, normal price for the
 * rest). couponEnabled: the part counts towards coupons.
 */
public class MultiPrice implements Serializable {
    private String title;
    private String price;
    private int number;
    private String subtotal;
    private boolean couponEnabled;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }
}
