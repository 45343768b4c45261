/*
 * Serializable summary of one live or recorded entry for a list row: ids, title, times, anchor,
 * online count, cover and a single url string.
 */
package com.tordenex.htyy.main.page_home.live.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {
    public String id;
    public String room_id;
    public String title;
    public String preset_start_time;
    public int is_live;//是否正在直播 1不是 2是
    public String create_time;
    public String avatar;
    public String online;
    public String duration;
    public String cover;
    public String anchor_name;
    public String url;
}
