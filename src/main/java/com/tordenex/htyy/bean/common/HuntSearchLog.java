package com.tordenex.htyy.bean.common;

import com.tordenex.htyy.bean.goods.Goods;

import java.util.List;

/**
 * Answer of goods/search/log: goods recommended from the user's searches.
 */
public class HuntSearchLog {
    public List<Goods> newRecommendedGoods;
}
