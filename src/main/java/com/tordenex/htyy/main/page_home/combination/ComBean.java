package com.tordenex.htyy.main.page_home.combination;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tordenex.htyy.bean.goods.Goods;

import java.util.List;

/**
 * One combination offer. type 0: fixed pack bought num times (minimum..maximum); type 1: pick
 * goods until threshold is reached (condition 1 amount, 2 pieces). num is kept locally.
 */
public class ComBean implements MultiItemEntity {
    public int id;
    public int type;
    public String name;
    public String mark;
    public String time;
    public String gift_msg;
    public int num;
    public int minimum;
    public int maximum;
    public int condition;
    public double threshold;
    public String origin_price;
    public String diff_price;
    public String price;
    public List<Goods> items;

    @Override
    public int getItemType() {
        return type;
    }
}
