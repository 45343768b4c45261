package com.tordenex.htyy.bean.common;

import java.util.List;

/**
 * Result of goods/search/onCondition: the ids of one page of goods plus the paging.
 */
public class ListGoodsKey {
    public int pageNumber;
    public int totalPage;
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }
    }
}
