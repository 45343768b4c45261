package com.tordenex.htyy.bean.common;

import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;

import java.util.List;

/**
 * Brand area page: the banner and the brand grid.
 */
public class NewBrandBean {
    public List<HomeBanner> banner;
    public List<HomeUnit> list;
}
