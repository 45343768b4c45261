package com.tordenex.htyy.bean.common;

/**
 * One coupon of a coupon-package order: status -1 expired, 0 unused, 1 used.
 */
public class CoupDelBean {
    public String denomination;
    public String name;
    public String order_number;
    public String use_time;
    public int status;
}
