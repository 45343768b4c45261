/*
 * Holds six public string fields of an order, set only by direct assignment.
 */
package com.tordenex.htyy.module.pay.bean;

public class EwmBean {
    public String mchnt_cd;
    public String order_amt;
    public String order_date;
    public String order_id;
    public String order_info;
    public String order_pay_type;
}
