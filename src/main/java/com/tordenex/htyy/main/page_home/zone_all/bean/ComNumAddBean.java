/*
 * Serializable holder pairing an integer goods_id with a double number quantity.
 */
package com.tordenex.htyy.main.page_home.zone_all.bean;

import java.io.Serializable;

public class ComNumAddBean implements Serializable {
    public int goods_id;
    public double number;
}
