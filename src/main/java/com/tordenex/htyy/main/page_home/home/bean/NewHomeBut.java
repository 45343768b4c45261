/*
 * Goods and advertisement record with public fields and no behaviour.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

/**
 * The class has no access modifier, so only code in this bean package can use it.
 */
class NewHomeBut {

    public Integer id;
    public String img;
    public String expirationDate;
    public String url;
    public String params;
    public Integer targetType;
    public Integer newTab;
    public String desc;
    public String specification;
    public String sellingPrice;
    public String marketPrice;
    public String retailPrice;
    public Integer topicId;
    public Integer adId;
    public Integer status;
    public Integer packages;
    public Integer minimum;
    public Integer maximum;
    public String preferentialAmount;
    public String preferentialPercent;
    public Integer quantity;
    public String couponPrice;
    public String couponDiscountPercent;
    public Integer piece;
    public String manufacturerName;
    public String name;
    public String initializeSellingPrice;
    /**
     * Unlike the string selling, market and retail prices above, promotionPrice, franchisePrice
     * and giftPrice are Integer, so they cannot hold fractional amounts.
     */
    public Integer promotionPrice;
    public Integer franchisePrice;
    public Integer isSpecialSale;
    public Integer cartBasketType;
    public Integer initializeMinimum;
    public Integer restriction;
    public String giftDesc;
    /**
     * startTime is an Integer, while createTime and expirationDate are strings.
     */
    public Integer startTime;
    public Integer giftPrice;
    public Integer statistics;
    public String createTime;
    public String backgroundColor;
    public Integer chineseHerb;
    /**
     * The label list is untyped, so its items must be cast before use.
     */
    public List<?> goodsLabel;

}
