/*
 * Public-field holder for the backdrop images and ids nested in WhereBean.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

public class WheSet {

    public int id;
    public int draw_id;
    public String title_img;
    public String turntable_img;
    public String upper_img;
    public String under_img;
    public int channel;
}
