/*
 * Public-field holder for one obtained prize, rendered by WheePopAdapter.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

public class WheMy {

    public String name;
    public int type;
    public String activity_name;
    public String get_time;
    public String img;
    public int send_status;
    public String sys_des;
}
