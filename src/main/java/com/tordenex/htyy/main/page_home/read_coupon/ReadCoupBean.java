/*
 * Holds a header image, the current point balance and the list of coupons that can be exchanged.
 */
package com.tordenex.htyy.main.page_home.read_coupon;

import com.tordenex.htyy.bean.common.CouponItem;

import java.util.List;

public class ReadCoupBean {

    public String image;
    public double point;
    public List<CouponItem> packet;

}
