package com.tordenex.htyy.bean.base;

/**
 * One price row of the order confirmation: type 0 plain, -1 deducted, 1 added.
 */
public class AmountItem {
    private String name;
    private int type;
    private double value;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
