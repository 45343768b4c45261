/*
 * Serializable sale session record. DiyChangciAdapter reads start_time and end_time as "yyyy-MM-dd
 * HH:mm:ss", along with status and isClick. DiyChangciView matches id against its lastIndex and
 * keeps isClick true on the selected entry.
 */
package com.tordenex.htyy.main.page_home.diy_room.bean;

import java.io.Serializable;

public class DiyTitleBean implements Serializable {

    public int id;
    public String name;
    public String limit_type;
    public int limit_user_group;
    public int limit_district_business;
    public int sort;
    public int is_limit_user_group;
    public int is_limit_district;
    public int is_limit_user;
    public int is_round;
    public int type;
    public int status;
    public String create_time;
    public String update_time;
    public Object remarks;
    public String start_time;
    public String end_time;
    public int is_enabled;
    public String current_time;
    public String show_time;
    public boolean isClick;
}
