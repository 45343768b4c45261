/*
 * Serializable goods row for the live room that serves two interfaces. As a MultiItemEntity,
 * getItemType returns the itemType field so a multi-type list can pick this row's layout. As an
 * IGood, its accessors expose purchase limits, step values, promotion fields and stock to shared
 * quantity logic, widening int fields to double where IGood asks for it. A row may nest further
 * rows in items.
 */
package com.tordenex.htyy.main.page_home.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tordenex.htyy.bean.goods.IGood;

import java.io.Serializable;
import java.util.List;

public class VideoPShopBean implements Serializable, IGood, MultiItemEntity {

    public String id;
    public String name;
    public String title;
    public String type;
    public int num;
    public List<String> label;
    public int limit_num;
    public int combination_id;
    public int live_type;
    public int is_double;
    public int is_zbz;//是否支持直播间超种 0 否   1 是
    public String sequence;
    public String specification;
    public String manufacturerName;
    public List<String> tags;
    public String selling_price;
    public String price;

    public int is_show_price;
    public double vipPrice;
    public int vipNumber;
    public int is_gift_purchase;
    public double giftPrice;
    public String giftDesc;
    public int fixed_buy;
    public String retailPrice;


    /**
     * Returned unchanged by getItemType, so it decides which layout a multi-item list uses for
     * this row.
     */
    public int itemType;
    public String thumbnail;
    public double step;//步长:取值0,0.1，0.01
    public double stepValue;//步长增长的值
    public int packages;//中包装数量
    public int maximum;//每单最大采购数量
    public int minimum;//每单采购数量
    public int piece;//基准单位单个采购数量
    public int restriction;   //是否支持拼团，1不支持 2支持
    public String quantity;//库存

    public int promotionType;//内部商品推广:1，商品推广:2
    public int promotionMaximum;
    public double qgNumber;


    public int cartBasketType;       //1购物车 2控销配送商品 //必填
    public int cartBasketStatus;
    public String goodsId;
    public String liveRoomId;
    public String expirationDate;
    public String expirationTime;

    /**
     * Child rows of the same type, letting one row carry its own list of goods.
     */
    public List<VideoPShopBean> items;

    @Override
    public int getItemType() {
        return itemType;
    }



    public final static int GOODS=1;
    public final static int ZUHE=2;

    @Override
    public int promotionType() {
        return promotionType;
    }

    @Override
    public double promotionMaximum() {
        return promotionMaximum;
    }

    @Override
    public double getQgNumber() {
        return qgNumber;
    }

    @Override
    public String getImg() {
        return null;
    }

    @Override
    public int getGoodsId() {
        return 0;
    }

    /**
     * The IGood count getters read the packaging fields directly: middle is packages, max is
     * maximum, min is minimum and piece is piece, each widened to double.
     */
    @Override
    public double getMiddleNum() {
        return packages;
    }

    @Override
    public double getMaxNum() {
        return maximum;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getPieceNum() {
        return piece;
    }

    /**
     * Parses quantity as a whole number on every call: "120" gives 120.0, while null, "" or a
     * decimal such as "12.5" makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public double getStockNum() {
        return Integer.parseInt(quantity);
    }

    @Override
    public boolean isPriceEnable() {
        return false;
    }



    /**
     * A negative maximum is read as no limit and replaced by 9999999; maximum -1 gives 9999999,
     * while 0 gives 0 and 50 gives 50.
     */
    @Override
    public double getBuyMax() {
        return maximum<0?9999999:maximum;
    }


    @Override
    public int getIs_zbz() {
        return is_zbz;
    }



    @Override
    public int Restriction() {
        return restriction;
    }


    @Override
    public double stepValue() {
        return stepValue;
    }

    @Override
    public double getStep() {
        return step;
    }

    @Override
    public String getBuyPrice() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getSpecification() {
        return null;
    }

    @Override
    public String getUnit() {
        return null;
    }

    @Override
    public String getManufacturerName() {
        return null;
    }

    @Override
    public String getDateTime() {
        return null;
    }

    @Override
    public int getCartBasketType() {
        return 0;
    }
}
