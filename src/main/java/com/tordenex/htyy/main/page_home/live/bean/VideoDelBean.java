/*
 * Serializable holder of one live room's details. It keeps the anchor, title, schedule, status
 * code, IM group and signature, stream addresses grouped in a LiveUrl, cover and background
 * images, viewer and like counts, and the viewer's nickname settings.
 */
package com.tordenex.htyy.main.page_home.live.bean;

import java.io.Serializable;

public class VideoDelBean implements Serializable {
    public int uid;
    public String anchor_name;
    public String online;
    public boolean is_set_nickname;
    public String goods_title;
    public String robot;
    public String preset_start_time;
    public String title;
    public String id;

    public String delay_time;
    public int anchor_id;
    public int status;//聊天室业务状态: 1.直播中 2.未开播 3.回放结束 4.正常结束
    public String cover;
    public int im_appid;
    public String im_group;
    public String im_sig;
    public boolean show_real_name;
    public String real_name;
    public String avatar;
    public LiveUrl url;
    public String room_cover;
    public String bg_img;
    public long time;
    public String user_nickname;
    public int is_live;
    public int give_like_num;
    public String integral;
}
