package com.tordenex.htyy.bean.common;

/**
 * One coupon inside a coupon package.
 */
public class CouponShopItem {
    public String denomination;
    public String title;
    public String name;
    public String description;
    public String useStartDate;
    public String useEndDate;
}
