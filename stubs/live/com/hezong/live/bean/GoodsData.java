// Stand-in for the live-show SDK (a service, not served): bean as the app reads it.
package com.hezong.live.bean;

import java.io.Serializable;

/** Goods (or goods combination) the anchor pins; status 1 = shown. */
public class GoodsData implements Serializable {
    public int status;
    public Goods goods;
    public Combination salesmanGoodsCombination;

    public static class Goods implements Serializable {
        public String goodsId;
        public String name;
        public String thumbnail;
        public String price;
        public int is_show_price;
    }

    public static class Combination implements Serializable {
        public String salesman_goods_combination_id;
        public String title;
        public String price;
        public int count;
    }
}
