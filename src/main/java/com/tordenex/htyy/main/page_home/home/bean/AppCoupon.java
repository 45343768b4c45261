/*
 * Plain data holder for a coupon record with public fields and no behaviour; amounts, conditions
 * and dates are strings, while counts and codes are nullable Integer values.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

public class AppCoupon {

    public Integer id;
    public String name;
    public String title;
    public Integer type;
    public Integer category;
    public String description;
    public String denomination;
    public Integer receive;
    public Integer limitedQuantity;
    public String useCondition;
    public String useStartDate;
    public String useEndDate;
    public String receiveStartDate;
    public String receiveEndDate;
    public Integer receiveStatus;
    public Integer totalQuantity;
    public Integer sellingPrice;
    /**
     * The element type is left open, so entries must be cast before use.
     */
    public List<?> restrictDistrict;
}
