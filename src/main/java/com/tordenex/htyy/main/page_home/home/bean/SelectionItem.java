/*
 * Named item group with an isClick flag, which starts as false, and a list of HomeItem entries.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import com.tordenex.htyy.bean.common.HomeItem;

import java.util.List;

public class SelectionItem {

    public String name;
    public boolean isClick;
    public List<HomeItem> list;
}
