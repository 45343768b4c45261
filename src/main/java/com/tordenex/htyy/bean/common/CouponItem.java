/*
 * Holds one coupon exactly as the server sends it. Every field except my_points has only a getter,
 * so the JSON parser fills them and callers only read them. Serializable lets the item travel in
 * an Intent or Bundle between screens.
 */
package com.tordenex.htyy.bean.common;

import java.io.Serializable;

/**
 * One coupon (claim centre, my coupons, checkout, points exchange). category picks the style;
 * goodsPackageRestrictions 4/5 override it. my_points is filled locally with the user's points.
 */
public class CouponItem implements Serializable {
    /**
     * The value a claim request sends back; CouponReceiveDialog collects these ids for
     * promotion/coupon/getCoupon.
     */
    private int id;
    private String name;
    private String denomination;//面额
    private String useCondition;//满多少可用
    private String description;//适用范围
    private String useStartDate;
    private String useEndDate;
    private int goodsPackageRestrictions;
    private int category;
    private String myRemarkTwo;
    private int limitedQuantity;
    private int couponCount;
    private int current_use_quantity;
    private int useLimitedQuantity;
    private int usedCouponCount;
    /**
     * CouponReceiveDialog treats any value other than 1 as still claimable, so 0 and unknown
     * values both count as unclaimed.
     */
    private int receive;//1已领取
    private int receiveStatus;
    /**
     * Both points fields are doubles, so a fractional cost or balance survives parsing.
     */
    private double points;//兑换所需积分
    private double my_points;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public String getDescription() {
        return description;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public int getGoodsPackageRestrictions() {
        return goodsPackageRestrictions;
    }

    public int getCategory() {
        return category;
    }

    public String getMyRemarkTwo() {
        return myRemarkTwo;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getCurrent_use_quantity() {
        return current_use_quantity;
    }

    public int getUseLimitedQuantity() {
        return useLimitedQuantity;
    }

    public int getUsedCouponCount() {
        return usedCouponCount;
    }

    public int getReceive() {
        return receive;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public double getPoints() {
        return points;
    }

    public double getMy_points() {
        return my_points;
    }

    /**
     * The only setter in the class. An item that was never given a value reads 0.0.
     */
    public void setMy_points(double my_points) {
        this.my_points = my_points;
    }
}
