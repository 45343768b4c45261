/*
 * Holds one banner page's activity rows; HomeXBrandView builds one per group of three, and
 * XBrandListBannerAdapter binds each.
 */
package com.tordenex.htyy.main.page_home.home.view.xbrand;

import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;

import java.util.List;

public class BannerXBendBean {
    public List<HomeXActTitle> list;

    public BannerXBendBean(List<HomeXActTitle> list) {
        this.list = list;
    }

    public BannerXBendBean() {
    }
}
