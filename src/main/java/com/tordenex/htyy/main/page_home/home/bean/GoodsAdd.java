/*
 * Plain goods record with no behaviour; selling_price is text and price is a double, and each is
 * set separately.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class GoodsAdd
{
    public int goods_id;
    public int id;
    public String thumbnail;
    public String name;
    public String selling_price;
    public String specification;
    public String manufacturer_name;
    public double price;
    public boolean priceEnable;

}
