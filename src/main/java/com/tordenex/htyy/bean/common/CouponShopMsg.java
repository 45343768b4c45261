package com.tordenex.htyy.bean.common;

import java.io.Serializable;

/**
 * One rule line of a coupon package.
 */
public class CouponShopMsg implements Serializable {
    public String tips;
}
