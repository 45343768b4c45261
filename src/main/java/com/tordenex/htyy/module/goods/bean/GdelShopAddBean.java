/*
 * Pairs a GoodsDetail with an AccountItem in one object. The no-argument constructor leaves both
 * null, and the public fields can be set directly.
 */
package com.tordenex.htyy.module.goods.bean;

import com.tordenex.htyy.main.page_home.full_list.bean.GoodsDetail;
import com.tordenex.htyy.main.page_min.switch_user.AccountItem;

public class GdelShopAddBean {
    public GoodsDetail goodsDetail;
    public AccountItem accountItem;

    public GdelShopAddBean(GoodsDetail goodsDetail,AccountItem accountItem){
        this.goodsDetail = goodsDetail;
        this.accountItem = accountItem;
    }

    public GdelShopAddBean(){

    }

}
