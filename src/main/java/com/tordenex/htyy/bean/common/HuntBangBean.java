package com.tordenex.htyy.bean.common;

import com.tordenex.htyy.bean.goods.Goods;

import java.util.List;

/**
 * One ranking section of the search screen: itemType 1 flash sale, 2 guess-you-like.
 */
public class HuntBangBean {
    public int itemType;
    public List<Goods> goods;
}
