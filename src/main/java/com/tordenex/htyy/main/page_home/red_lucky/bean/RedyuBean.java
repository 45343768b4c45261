/*
 * One award entry; RedLuckPop builds one falling RedBaoView per entry and passes the entry to its
 * setData.
 */
package com.tordenex.htyy.main.page_home.red_lucky.bean;

import java.io.Serializable;

public class RedyuBean implements Serializable {

    public int id;
    public String name;
    public int number;
    public int type;
    public String img;
    public int sort;
    public int draw_id;
    public int award;
    public int status;


    public String create_time;
    public String update_time;

}
