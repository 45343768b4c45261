/*
 * Tags a bottom-list row for a multi-type BaseQuickAdapter list. getItemType returns itemType:
 * TUPIAN marks a swipeable picture row fed by recommendPic, and SHANGPIN marks a single goods row
 * fed by goodsList.
 */
package com.tordenex.htyy.main.page_home.home.x_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class HomeButListBase implements MultiItemEntity {

    public static final int TUPIAN = 1; //底下列表的图片
    public static final int SHANGPIN = 2; //列表的商品（看过该商品都喜欢）
    public int itemType;

    //传入list
    public List<HomeBanner> recommendPic;//传入的图片列表，左右滑动
    public Goods goodsList;//传入的商品

    public HomeButListBase() {
    }

    public HomeButListBase(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
