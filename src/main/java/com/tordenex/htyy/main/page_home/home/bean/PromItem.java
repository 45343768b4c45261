/*
 * Promotion section with an alert string, a list of title tabs, and lists of configured banners,
 * coupons and entries.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import com.tordenex.htyy.bean.common.HomeItem;

import java.util.List;

public class PromItem {
    public String alert;
    public List<PromTitleBean> promotionalInfo;
    public List<HomeBanner> promotionalBanner;//配置的banner轮播图
    public List<HomeItem> promotionalCoupon;//配置的优惠券
    public List<HomeBanner> promotionalEntry;
}
