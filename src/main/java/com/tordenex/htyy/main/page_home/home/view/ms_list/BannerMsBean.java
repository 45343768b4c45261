/*
 * Holds the goods for one banner page; GoodsMsListBannerAdapter renders each page's list as one
 * grid.
 */
package com.tordenex.htyy.main.page_home.home.view.ms_list;

import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;

import java.util.List;

public class BannerMsBean {
    public List<HomeXGoods> list;

    public BannerMsBean(List<HomeXGoods> list) {
        this.list = list;
    }

    public BannerMsBean() {
    }
}
