package com.tordenex.htyy.bean.goods;

import java.io.Serializable;

/**
 * One ladder price of a cart goods: price once quantity is reached.
 */
public class LadderPrice implements Serializable {
    private int quantity;
    private double price;

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}
