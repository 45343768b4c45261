/*
 * Public-field data holder with two int ids, a name, a remark, four image strings, an is_get int
 * and a des list of RecTxtBean; it has no methods and sets no defaults, so des may be null.
 */
package com.tordenex.htyy.main.page_home.read_pack.bean;

import java.util.List;

public class RecRoot {
    public int id;
    public int hongbao_id;
    public String name;
    public String remark;
    public String app_top_background_img;
    public String app_top_banner_img;
    public String app_bottom_background_img;
    public String app_hongbao_img;
    public int is_get;
    public List<RecTxtBean> des;
}
