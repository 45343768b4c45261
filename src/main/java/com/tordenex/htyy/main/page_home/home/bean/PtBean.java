/*
 * Group-purchase goods record; the price is a string, while the goods id and sale id are ints.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class PtBean {
    public int id;
    public String name;
    public String unit;
    public String specification;
    public String price;
    public String manufacturer_name;
    public String picture;
    public int goods_id;
    public int group_purchase_sale_id;
}
