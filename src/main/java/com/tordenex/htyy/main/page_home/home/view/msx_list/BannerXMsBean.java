/*
 * Holds the goods of one banner page; the no-argument constructor leaves list null.
 */
package com.tordenex.htyy.main.page_home.home.view.msx_list;

import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;

import java.util.List;

public class BannerXMsBean {
    public List<HomeXGoods> list;
    public BannerXMsBean(List<HomeXGoods> list) {
        this.list = list;
    }

    public BannerXMsBean() {
    }
}
