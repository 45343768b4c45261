/*
 * Title entry that holds its own list of ZTitleItemBean children plus an isCheck selection flag.
 */
package com.tordenex.htyy.main.page_home.zone_all.bean;

import java.util.List;

public class ZTitleBean {
    public int id,sort;
    public String name,banner_app,url;
    public List<ZTitleItemBean> item;
    public boolean isCheck;
}
