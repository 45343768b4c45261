/*
 * Holds the goods shown on one banner page; BpListBannerAdapter renders its list as a grid.
 */
package com.tordenex.htyy.main.page_home.home.view.baopin_list.zx_list;

import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;

import java.util.List;

public class BannerBpBean {
    public BannerBpBean(List<HomeXGoods> list) {
        this.list = list;
    }

    public BannerBpBean() {
    }

    public List<HomeXGoods> list;
}
