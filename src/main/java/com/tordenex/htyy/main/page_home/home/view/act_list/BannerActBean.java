/*
 * Holds the goods for one banner slide; each sublist that HomeActView or HomeActlAdapter gets from
 * splitting its goods list is wrapped in one of these.
 */
package com.tordenex.htyy.main.page_home.home.view.act_list;

import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;

import java.util.List;

public class BannerActBean {
    public List<HomeXGoods> list;

    public BannerActBean(List<HomeXGoods> list) {
        this.list = list;
    }

    public BannerActBean() {
    }
}
