package com.tordenex.htyy.bean.goods;

import java.io.Serializable;

/**
 * One ladder (tiered) price of a goods: price from threshold pieces on.
 */
public class LadderBean implements Serializable {
    private int threshold;
    private double price;

    public int getThreshold() {
        return threshold;
    }

    public double getPrice() {
        return price;
    }
}
