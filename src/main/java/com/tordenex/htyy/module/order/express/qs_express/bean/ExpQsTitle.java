package com.tordenex.htyy.module.order.express.qs_express.bean;

/**
 * String fields for a delivery company, a delivery number and a quantity.
 */
public class ExpQsTitle {
    public String delivery_company;
    public String delivery_sn;
    public String quantity;
}
