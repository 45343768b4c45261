/*
 * One log entry, holding a time string and its message text.
 */
package com.tordenex.htyy.module.order.express.qs_express.bean;

public class ExpQsList {
    public String time;
    public String message;
}
