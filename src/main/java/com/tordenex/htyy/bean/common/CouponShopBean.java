package com.tordenex.htyy.bean.common;

import java.util.List;

/**
 * One coupon package on sale: pay_status 0 not yet bought.
 */
public class CouponShopBean {
    public int id;
    public String name;
    public int pay_status;
    public String recharge_amount;
    public List<CouponShopMsg> des;
    public List<CouponShopItem> coupon_info;
}
