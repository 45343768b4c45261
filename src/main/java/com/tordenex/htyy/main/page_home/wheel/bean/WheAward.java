/*
 * Public-field holder for one prize entry; WheeAdapter shows only its name, des and img.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

public class WheAward {

    public int id;
    public int draw_id;
    public String name;
    public int award;
    public String img;
    public String des;
    public int number;
    public int type;
    public String winning;
    public int status;
    public String create_time;
    public String update_time;
}
