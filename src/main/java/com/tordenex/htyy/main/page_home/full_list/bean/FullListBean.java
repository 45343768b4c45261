/*
 * Serializable data for one activity, listed by FullListView, drawn by FullListAdapter and
 * embedded twice in GoodsDetail.
 */
package com.tordenex.htyy.main.page_home.full_list.bean;

import com.tordenex.htyy.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class FullListBean implements Serializable {
    /**
     * FullDelListView.setIds copies this id into its requests, so it selects which activity's
     * goods are paged.
     */
    public int id;
    public String name;
    public String mark;
    public String create_time;
    public String update_time;
    public String start_time;
    public String end_time;
    public String describe;
    public int sort;
    public int is_limit_district;//是否限制区域 1=限制，2=不限制,
    public int district_business_id;
    public int is_limit_user;
    public String join_type;
    public int is_limit_user_group;
    public int discount_condition;//满足优惠条件金额,
    public int discount_type;//优惠方式：1=减价，2=打折,
    public String app_img;
    public int status;//：状态：1=启用，2=禁用

    public List<Goods> item;//优惠商品列表
}
