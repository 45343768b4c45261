/*
 * Cart price totals held as doubles that start at zero. getPrice and getCouPrice return them
 * formatted through Tools.subZeroAndDot, and noCouPrice has no formatted getter.
 */
package com.tordenex.htyy.main.page_cart.bean;

import com.tordenex.htyy.tools.Tools;

public class CartPrice {

    public double price = 0;
    public double couPrice = 0;//可优惠金额
    public double noCouPrice = 0;//不能优惠的金额

    public String getPrice() {
        return Tools.subZeroAndDot(price);
    }

    public String getCouPrice() {
        return Tools.subZeroAndDot(couPrice);
    }
    
}
