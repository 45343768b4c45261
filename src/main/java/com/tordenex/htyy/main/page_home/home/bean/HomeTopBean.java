/*
 * Category record with upper-case field names; every field, including the Y/N TYPE flag, is a
 * string.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class HomeTopBean {
    public String TYPE;               //Y-包含三级，N-无三级分类

    public String NAME;                //种类 / 类型名称

    public String PACKAGE_ID;          //标准库ID

    public String CATEGORY_ID;         //分类Id
}
