package com.tordenex.htyy.main.page_home.home.x_bean;

import java.util.List;

public class HomeDiyTitle {
    //背景色
    public String img;
    public String img_backdrop;
    public String color_backdrop;

    //普通活动
    //参数：1-正常链接 2-贝壳活动 -――无参数
    // 3 - 拼团活动  --参数-id
    // 4 - 砍价活动 - 参数-id
    // 5-积分购活动 - 参数-id
    //6 - 普通专区列表(非二级）   参数：普通专区id
    public String name;//标题
    public String title;//PC标题
    public String url;  //跳转链接
    /**
     * Chooses how url and params are used; the values 1 to 6 are as listed above.
     */
    public int target_type;//根据这个选择跳转的链接
    public String params;//跳转的参数
    public int new_tab;

    //统计
    public int statistics;
    public int goods_package_id;
    //商品组
    public List<HomeXGoods> list;
}
