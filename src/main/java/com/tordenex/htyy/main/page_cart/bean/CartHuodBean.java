/*
 * Serializable record of one activity option: whether it is used, its type, its type-specific
 * activity id and an amount.
 */
package com.tordenex.htyy.main.page_cart.bean;

import java.io.Serializable;

public class CartHuodBean implements Serializable {
    public boolean flag;//是否使用
    public  int type;
    public  int activity_id;//类型专属id
    public double amount;
}
