/*
 * Recommendation block with a title, name, link and target type, plus its own banner list and item
 * list.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import com.tordenex.htyy.bean.common.HomeItem;

import java.util.List;

public class HomeRecoBean {

    public String title;
    public String name;
    public String url;
    public int targetType;
    public List<HomeBanner> banner;
    public List<HomeItem> list;
}
