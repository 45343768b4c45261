/*
 * Holds the goods for one home banner page, which HomeZxView fills from its list split into chunks
 * of four.
 */
package com.tordenex.htyy.main.page_home.home.view.zx_list;

import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;

import java.util.List;

/**
 * 传入首页轮播的数据
 */
public class BannerZxBean {
    public List<HomeXGoods> list;

    public BannerZxBean() {
    }

    public BannerZxBean(List<HomeXGoods> list) {
        this.list = list;
    }

}
