package com.tordenex.htyy.main.page_min.recharge.bean;

/**
 * Result of placing a recharge order: its id, number and the amount to pay.
 */
public class RecOkBean {
    public String order_id;
    public String order_number;
    public double payableAmount;  //支付金额
}
