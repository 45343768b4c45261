/*
 * Holds a brand-hall section: its title and background, the brand list, and nested HomeXActTitle
 * goods groups.
 */
package com.tordenex.htyy.main.page_home.home.x_bean;

import com.tordenex.htyy.main.page_home.home.bean.Brand;

import java.util.List;

/**
 * 用于品名馆
 */
public class HomeXBrandList {

    public String title; //标题
    public String img_backdrop; //活动背景图
    public String color_backdrop; //背景颜色

    //品牌
    public List<Brand> brand; //品牌
    //商品组
    public List<HomeXActTitle> list;

}
