/*
 * Home page payload with many optional sections held as public lists or objects, each null until
 * set. Two accessors apply defaults. getApp_entry_num returns 4 when the count is unset. getListTj
 * returns the promotional banners only when the first banner carries goods, and otherwise returns
 * an empty list.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.bean.common.HomeNav;
import com.tordenex.htyy.main.page_home.home.quee.MqrqussList;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewHomeItem {

    public List<HomeBanner> banner;
    public IndexFlashSale index_flash_sale;
    public boolean show_service;
    public List<HomeEntry> app_entry;//分类入口
    public List<HomeBanner> customize;//楼层推荐
    public List<HomeBanner> index_content;
    public List<HomeBanner> index_under_item;
    public List<HomeBanner> middle_diy;
    public List<HomeBanner> mainpushappA;
    public List<HomeBanner> mainpushappB;
    public List<HomeBanner> mainpushappC;
    public List<HomeBanner> mainpushappD;
    public List<HomeBanner> mainpushappE;
    public List<HomeBanner> mainpushappF;
    public List<HomeBanner> mainpushappG;
    public List<HomeBanner> mainpushappH;
    public List<HomeBanner> mainpushappI;
    public List<HomeBanner> mainpushmiddle;
    public List<HomeBanner> promotional;
    public List<HomeItem> coupon;
    public List<HomeBanner> recommendPic;
    public BrandBean brand;
    public List<PtBean> groupPurchase;
    public List<MqrqussList> Broadcast;
    public List<HomeNav> app_top_menu;
    /**
     * This is the raw count; read it through getApp_entry_num to get the default.
     */
    public int app_entry_num;


    public int getApp_entry_num() {
        // 0 is treated as unset, so 0 yields 4 and a stored 6 yields 6.
        return app_entry_num == 0 ? 4 : app_entry_num;
    }

    public List<HomeBanner> getListTj() {
        //过滤后的限时特价
        List<HomeBanner> list = new ArrayList<>();
        // The list is cast to a raw Collection to fit ListUtils.isEmpty. The method always builds
        // a new list, so callers get an empty list rather than null.
        if (!ListUtils.isEmpty((Collection) promotional)) {
            // Only the first banner's goods list is checked.
            if (!ListUtils.isEmpty((Collection) promotional.get(0).list)) {
                // All banners are copied, including later ones whose own goods lists may be empty.
                list.addAll(promotional);
            }
        }
        return list;
    }

    /**
     * OtherPosition entries, which are null until set.
     */
    public List<OtherPosition> otherPosition;
}
