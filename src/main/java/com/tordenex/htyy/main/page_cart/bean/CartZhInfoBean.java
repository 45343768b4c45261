package com.tordenex.htyy.main.page_cart.bean;

/**
 * Gift chosen for a discount combination; sent to goods/combinations/addDiscountGift.
 */
public class CartZhInfoBean {
    public String combinationId;
    public int discountId;
    public int goodsId;
    public int discountType;
    public String name;
    public int number;
    public double giftPrice;
}
