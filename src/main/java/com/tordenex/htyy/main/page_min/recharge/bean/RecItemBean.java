/*
 * Plain data holder for an id, a name and a num value kept as a string.
 */
package com.tordenex.htyy.main.page_min.recharge.bean;

public class RecItemBean {
    public int id;
    public String name;
    public String num;
}
