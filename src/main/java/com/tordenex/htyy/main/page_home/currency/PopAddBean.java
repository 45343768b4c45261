/*
 * Holds one product's data for an add-to-cart popup and exposes it through the IGood interface, so
 * quantity and cart code can read stock, purchase limits, step, package sizes and price without
 * knowing this class. Most interface methods return a field directly. getMaxNum, getMiddleNum and
 * getPieceNum substitute defaults when the stored value is out of range. Both lists start empty
 * rather than null.
 */
package com.tordenex.htyy.main.page_home.currency;

import com.tordenex.htyy.bean.goods.IGood;
import com.tordenex.htyy.bean.goods.LadderBean;

import java.util.ArrayList;
import java.util.List;

public class PopAddBean implements IGood {
    public int id;
    public double piece ;
    public double step ;
    public double minimum ;
    public double maximum ;
    public double quantity ;
    public String name;
    public String specification;
    public String unit;
    public String sellingPrice;
    public String marketPrice;
    public int restriction;
    public List<PopAddItemBean> itemList = new ArrayList<>();
    public List<String> label = new ArrayList<>();
    public String expirationDate;
    public String imgUrl;

    public int promotionType;
    public int promotionMaximum;

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getPromotionMaximum() {
        return promotionMaximum;
    }

    public void setPromotionMaximum(int promotionMaximum) {
        this.promotionMaximum = promotionMaximum;
    }

    @Override
    public int promotionType() {
        return this.promotionType;
    }

    @Override
    public double promotionMaximum() {
        // The int field is widened to double to match the interface signature.
        return this.promotionMaximum;
    }

    @Override
    public double getQgNumber() {
        // qgNumber is declared just below and defaults to 0.0 until assigned.
        return this.qgNumber;
    }

    public double qgNumber;

    @Override
    public double getMaxNum() {
        // A negative maximum is replaced by a cap of 9999999, so a maximum of -1 yields 9999999,
        // while 5 yields 5.
        double tempMax = maximum;
        if (tempMax < 0) {
            tempMax = 9999999;
        }
        return tempMax;
    }

    public int is_zbz;

    @Override
    public int getIs_zbz() {
        return is_zbz;
    }

    @Override
    public double stepValue() {
        return this.stepValue;
    }

    public double stepValue;
    @Override
    public double getStep() {
        return step;
    }

    public int packages;
    @Override
    public double getMiddleNum() {
        // A packages value of 0 or below is reported as 1, so the middle quantity is at least 1.
        if(packages<1){
            return 1;
        }
        return packages;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getPieceNum() {
        // A non-positive piece falls back to getMiddleNum: piece 0 with packages 12 gives 12, and
        // piece 0 with packages 0 gives 1.
        if(piece<=0){
            return getMiddleNum();
        }
        return piece;
    }

    @Override
    public double getStockNum() {
        return quantity;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    public int cartBasketType;
    @Override
    public int getGoodsId() {
        return goodsId;
    }

    public int goodsId;
    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public double getBuyMax() {
        // Unlike getMaxNum, this returns the raw maximum with no substitution, so a stored -1
        // stays -1 here.
        return maximum;
    }

    @Override
    public String getBuyPrice() {
        // The string concatenation turns a null sellingPrice into the text "null" rather than
        // returning null.
        return ""+sellingPrice;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public boolean priceEnable;
    public String manufacturerName;
    public List<LadderBean> tiered_pricing;

    public double retailPrice;

    @Override
    public int Restriction() {
        return restriction;
    }

    public String after_discount_price;
    public double promotionPrice;
    public String promotionPreTime;
    public String goodsCouponText;
    public double couponPrice;
    public String dosageForm;
    public String licenseNumber;
}
