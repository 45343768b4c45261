package com.tordenex.htyy.main.page_home.goods_list.bean;

import java.io.Serializable;

/**
 * "God coupon" promotion of a goods: remarks on list cards, goods_remarks on the detail page.
 */
public class GoodsGodCouponBean implements Serializable {
    public String remarks;
    public String goods_remarks;
}
