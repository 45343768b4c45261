/*
 * A cart group that bundles CartGoods lines with group-level data: combination id and time,
 * counts, selection, type codes, display strings such as allPrice, color and limitTip, coupon
 * tips, and an optional gift pool and gift list. Goods arrive through setList, or one at a time
 * through addCartGoods, which creates the list when needed. getList returns null until one of
 * those has run. BaseCartBean holds these groups in its cartList.
 */
package com.tordenex.htyy.main.page_cart.bean;

import java.util.ArrayList;
import java.util.List;

public class CartItem extends BaseBean{

    private String combinationId;
    private String combinationTime;
    /**
     * An int count here, while CartGoods keeps its quantities as doubles.
     */
    private int quantity;
    private int type;
    private int selection;
    private int combinationType;
    private int minimum;
    private int packNum;

    public String getCoupon_msg() {
        return coupon_msg;
    }

    public void setCoupon_msg(String coupon_msg) {
        this.coupon_msg = coupon_msg;
    }

    private String coupon_msg;

    public int getReceive_coupon_tip() {
        return receive_coupon_tip;
    }

    public void setReceive_coupon_tip(int receive_coupon_tip) {
        this.receive_coupon_tip = receive_coupon_tip;
    }

    private int receive_coupon_tip;

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public CartZhLyoutBean getGiftPool() {
        return giftPool;
    }

    public void setGiftPool(CartZhLyoutBean giftPool) {
        this.giftPool = giftPool;
    }

    public List<CartZhBean> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<CartZhBean> giftList) {
        this.giftList = giftList;
    }


    private int discountType;
    private CartZhLyoutBean giftPool;
    private List<CartZhBean> giftList;

    public String getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(String combinationId) {
        this.combinationId = combinationId;
    }

    public String getCombinationTime() {
        return combinationTime;
    }

    public void setCombinationTime(String combinationTime) {
        this.combinationTime = combinationTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public int getCombinationType() {
        return combinationType;
    }

    public void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getPackNum() {
        return packNum;
    }

    public void setPackNum(int packNum) {
        this.packNum = packNum;
    }

    public List<CartGoods> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, so later addCartGoods calls append to that same list
     * object.
     */
    public void setList(List<CartGoods> list) {
        this.list = list;
    }





    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    /**
     * Null until setList or addCartGoods runs; callers of getList must allow for that.
     */
    private List<CartGoods> list;

    /**
     * Kept as a ready-made string; nothing in this class computes it from the goods in list.
     */
    private String allPrice;
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getBasketType() {
        return basketType;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    /**
     * Separate from each CartGoods' own basketType; this class does not keep them in sync.
     */
    private int basketType;

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    /**
     * Independent of the packId on the contained CartGoods; no link is kept between them.
     */
    private int packId;

    public String getLimitTip() {
        return limitTip;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }

    private String limitTip;

    private String msg;
    private String tag;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    //自定义
    public void addCartGoods(CartGoods item) {
        // Creating the list on first use lets a freshly built group accept goods without setList;
        // a later setList replaces the list and drops the goods added this way.
        if(list==null){
            list=new ArrayList<>();
        }
        list.add(item);
    }
}
