/*
 * Flash-sale item record with public fields and no behaviour.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class SaleList {

    public Integer id;
    /**
     * isShowPrice is an int and priceEnable is a boolean; they are separate fields with no link
     * between them.
     */
    public int isShowPrice;
    public String manufacturerName;
    public String name;
    public String specification;
    public Integer total;
    public Integer packages;
    public Integer maximum;
    /**
     * Both price and originalPrice are strings, so they must be parsed before any numeric
     * comparison.
     */
    public String price;
    public String originalPrice;
    public String expirationTime;
    public String description;
    public Integer piece;
    public Integer quantity;
    /**
     * status is a primitive int that defaults to 0, unlike the nullable Integer counts.
     */
    public int status;
    public Integer uniqueId;
    public String picture;
    public Integer flashSaleInfoId;
    public String expirationDate;
    public String updateTime;
    public String createTime;
    public String unit;
    public boolean priceEnable;
}
