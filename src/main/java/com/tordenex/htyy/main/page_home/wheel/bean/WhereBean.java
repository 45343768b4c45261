/*
 * Public-field holder for the whole activity: its own settings plus a nested WheSet backdrop, the
 * rule_ins text lines and the award list that WheeAdapter can render.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

import java.util.List;

public class WhereBean {

    public int id;
    public int type;
    public String name;
    public String ins;
    public String rule_times;
    public int rule_type;
    public String rule_sill;
    public int status;
    public String create_time;
    public String updae_time;
    public int award_num;
    public String start_time;
    public String end_time;
    public int residue_times;
    public String residue_times_desc;
    public WheSet backdrop;
    public List<WheString> rule_ins;
    public List<WheAward> award;
}
