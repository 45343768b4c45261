package com.tordenex.htyy.main.page_home.goods_list.bean;

import java.io.Serializable;

/**
 * Order-placement (拉单) discount of a goods; discount > 0 shows the badge.
 */
public class GoodsZkBean implements Serializable {
    public double discount;
}
