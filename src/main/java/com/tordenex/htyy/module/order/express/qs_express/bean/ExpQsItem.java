/*
 * Pairs one delivery's heading data with its log entries and a click flag.
 */
package com.tordenex.htyy.module.order.express.qs_express.bean;

import java.util.List;

public class ExpQsItem {
    public ExpQsTitle info;
    public boolean isClick;
    public List<ExpQsList> log;
}
