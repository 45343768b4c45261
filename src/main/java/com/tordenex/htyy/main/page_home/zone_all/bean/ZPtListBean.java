/*
 * Plain data holder for a group-purchase goods row: ids, counts and limits are ints, while prices,
 * dates and text are kept as strings.
 */
package com.tordenex.htyy.main.page_home.zone_all.bean;

public class ZPtListBean {
    public int group_purchase_goods_id,buy_number_actual,is_doubling;
    public int goods_id;
    public String article_number,manufacturer_name,expiration_date,name,specification,start_time,unit,picture,price,selling_price;
    public int maximum,minimum,people_number,people_number_actual,people_number_virtual,num,quantity,quantity_virtual;
    public boolean is_join,priceEnable;
    public boolean isVip;
}
