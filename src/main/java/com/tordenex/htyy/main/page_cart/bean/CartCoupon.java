/*
 * Plain holder of cart coupon totals and a message; every amount starts at zero until it is
 * assigned.
 */
package com.tordenex.htyy.main.page_cart.bean;

//优惠券信息
public class CartCoupon {
    public double couponAmount=0;//优惠券可省金额
    public double discountAmount=0;//优惠券跟商品优惠金额
    public double unCouponAmount=0;//优惠券不能优惠的金额
    public double totalAmount=0;//基础总金额
    public double freightGapAmount=0;//距离免费配送还差多少钱
    public String msg;
}
