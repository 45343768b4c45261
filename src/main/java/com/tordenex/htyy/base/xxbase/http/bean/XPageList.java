/*
 * Paged list result that also carries floor display fields, so one class can deserialize both
 * paged lists and floor blocks. Fields absent from a given JSON response keep their Java defaults.
 */
package com.tordenex.htyy.base.xxbase.http.bean;

import com.tordenex.htyy.main.page_home.diy_room.bean.DiyTitleBean;

import java.io.Serializable;
import java.util.List;

public class XPageList<T> implements Serializable {
    public int current_page;
    public int per_page;
    public int total;
    public int last_page;
    public List<T> list;
    public int pageSize;
    public int pageNumber;

    public int totalPage;
    public int totalRecords;

    //楼层
    public int type;
    public String name;
    public String app_url;
    public String appColor;
    public String appBackGround;
    public String appBanner;
    public String appBannerDetail;
    public List<DiyTitleBean> is_round;


}
