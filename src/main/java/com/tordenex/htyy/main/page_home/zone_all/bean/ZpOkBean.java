/*
 * Order result holder whose ids and amounts are all kept as strings.
 */
package com.tordenex.htyy.main.page_home.zone_all.bean;

public class ZpOkBean {
    public String order_id,order_number,account_amount,total_amount,payable_amount;
}
