/*
 * Serializable request parameters for the session goods query, with defaults. index and size page
 * the goods list, 30 items per page unless changed.
 */
package com.tordenex.htyy.main.page_home.diy_room.bean;

import java.io.Serializable;

public class PostDiy implements Serializable {
    public int special_activity_id = 0;    // 当前活动id
    public String special_activity_start_time = "";    // 当前活动开始时间
    public int type;    // 活动类型
    public String keyWords = "";    // 文字搜索
    public int specialDistrictId = 0;    // 专区id
    public int index = 0;    // 商品列表开始index
    public int size = 30;    // 商品列表显示个数
}
