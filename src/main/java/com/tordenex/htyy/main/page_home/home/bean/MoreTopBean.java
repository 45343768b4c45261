/*
 * Category record whose id, name, level and icon are all strings.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class MoreTopBean {
    public String id;
    public String name;
    public String level;
    public String icon;

}
