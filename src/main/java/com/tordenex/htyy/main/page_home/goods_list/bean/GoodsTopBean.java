package com.tordenex.htyy.main.page_home.goods_list.bean;

import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;

/**
 * Adverts of the goods list page: specialPoster is the banner on top.
 */
public class GoodsTopBean {
    public HomeBanner specialPoster;
}
