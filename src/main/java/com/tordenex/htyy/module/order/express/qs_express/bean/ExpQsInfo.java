/*
 * Holds an order number, its deliveries, and integer status and payment codes.
 */
package com.tordenex.htyy.module.order.express.qs_express.bean;

import java.util.List;

public class ExpQsInfo {
    public String order_number;
    public List<ExpQsItem> delivery;
    public int status;
    public int payment;
}
