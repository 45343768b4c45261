/*
 * Declares the read-only view of a product that cart and quantity code depends on. Goods is one
 * implementation, and it fills in defaults for pack sizes and maximum before returning them.
 */
package com.tordenex.htyy.bean.goods;

public interface IGood {

    int getCartBasketType();
    int getGoodsId();
    String getImg();
    double getMiddleNum();
    double getPieceNum();
    double getMinNum();
    double getMaxNum();
    double getStockNum();
    String getName();
    String getUnit();
    double getBuyMax();
    String getBuyPrice();
    boolean isPriceEnable();
    /**
     * The capitalised name is the one Goods implements as its restriction reader.
     */
    int Restriction();
    double stepValue();
    int promotionType();
    double promotionMaximum();
    public int getIs_zbz();
    public double getQgNumber();
    //有效期-效期
    String getDateTime();
    //生产企业
    String getManufacturerName();
    //数量间隔值
    double getStep();
    //规格
    String getSpecification();
}
