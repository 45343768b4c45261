/*
 * Plain public-field record of one coupon-package order. It is Serializable so it can be passed
 * between screens, and des holds the package's rule lines.
 */
package com.tordenex.htyy.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * One coupon-package order: pay_status 0 unpaid, 1 paid, -1 expired.
 */
public class CouponShopOrder implements Serializable {
    public int id;
    public String order_number;
    public String total_amount;
    public int pay_status;
    public String create_time;
    public List<CouponShopMsg> des;
}
