/*
 * Serializable holder for a titled entry with start, end, current and show time strings and two
 * banners; isClick starts false.
 */
package com.tordenex.htyy.main.page_home.zone_all.bean;

import java.io.Serializable;

public class ZPtTopListBean implements Serializable {
    public int id,status,role_id,is_enabled;
    public String title,remarks,created_at,updated_at,start_time,end_time,pc_banner,h5_banner;
    public boolean isClick=false;
    public String current_time;
    public String show_time;
}
