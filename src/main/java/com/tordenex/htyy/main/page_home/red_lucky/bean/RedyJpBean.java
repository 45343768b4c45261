/*
 * One row of RedyJpAdapter, which displays img, name and get_time.
 */
package com.tordenex.htyy.main.page_home.red_lucky.bean;

public class RedyJpBean {

    public int type;
    public String img;
    public String name;
    public String sys_des;
    public String get_time;
}
