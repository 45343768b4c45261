package com.tordenex.htyy.bean.common;

import com.tordenex.htyy.tools.Tools;

/**
 * Quantity and basket type to add to a sub-account's cart.
 */
public class PostGoodsAddBean {
    public double mnum;
    public int cartBasketType;

    public String getStringNum() {
        return Tools.subZeroAndDot(mnum);
    }
}
