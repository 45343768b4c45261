/*
 * Mutable data holder with only public fields and no behaviour; ReadRoot keeps a list of these in
 * its packet field, and unset fields stay null or zero.
 */
package com.tordenex.htyy.main.page_home.read_pack.bean;

public class ReadPckBean {
    public String amount;
    public String create_time;
    public String del_time;
    public String end_time;
    public int id;
    public int limit_quantity;
    public int limit_quantity_type;
    public String name;
    public String start_time;
    public String status;
    public int sort;
    public double points;
    public int can_count;
}
