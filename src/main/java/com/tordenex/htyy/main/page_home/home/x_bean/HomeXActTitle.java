package com.tordenex.htyy.main.page_home.home.x_bean;

import java.util.List;

/**
 * 用于限时折扣，满赠，组合促销
 */
public class HomeXActTitle {

    public String title;
    public String img;//满赠暂时没用
    public String img_backdrop;//限时折扣页面背景
    public String color_backdrop;//组合促销的背景颜色

    public String url;//跳转链接
    public int target_type;//根据这个选择跳转的链接

    /**
     * Kept as strings as received; parse before comparing.
     */
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String now;//当前时间

    //商品组
    public List<HomeXGoods> list;

}
