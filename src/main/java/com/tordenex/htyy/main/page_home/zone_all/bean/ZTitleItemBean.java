/*
 * Serializable child entry of a ZTitleBean list, carrying ids, name, url and an isCheck flag.
 */
package com.tordenex.htyy.main.page_home.zone_all.bean;

import java.io.Serializable;

public class ZTitleItemBean implements Serializable {
    public int id,tag_id,group_id;
    public String name,url;
    public boolean isCheck;
}
