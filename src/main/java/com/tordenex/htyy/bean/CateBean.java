package com.tordenex.htyy.bean;

/**
 * One category cell: icon may be empty.
 */
public class CateBean {
    public int id;
    public String name;
    public int level;
    public String icon;
}
