/*
 * Read-only holder of one advert position. items stays null when the answer has no items key, so
 * callers must check it before iterating.
 */
package com.tordenex.htyy.bean.common;

import java.util.List;

/**
 * One advert position (or brand cell) with its items.
 */
public class HomeUnit {
    private int id;
    private String name;
    private String title;
    private String img;
    private List<HomeItem> items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public List<HomeItem> getItems() {
        return items;
    }
}
