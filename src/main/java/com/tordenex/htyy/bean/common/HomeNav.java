package com.tordenex.htyy.bean.common;

import java.io.Serializable;

/**
 * One top tab of the home page. TYPE 0: goods of the standard package PACKAGE_ID; 1: goods of
 * category CATEGORY_ID; other: special district SPECIAL_DISTRICT_ID.
 */
public class HomeNav implements Serializable {
    public String NAME;
    public int TYPE;
    public int PACKAGE_ID;             //标准库ID
    public String CATEGORY_ID;         //分类Id
    public int SPECIAL_DISTRICT_ID;    //专区id
}
