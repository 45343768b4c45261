/*
 * Selection section with a name, a link and a target type, holding a list of SelectionItem
 * entries.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

public class SelectionBean {

    public String name;
    public String url;
    public int targetType;
    public List<SelectionItem> data;
}
