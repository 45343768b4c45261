package com.tordenex.htyy.main.page_min.min.bean;

/**
 * One menu cell of the mine page: icon drawable and label; taps are dispatched on menuName.
 */
public class MenuItem {
    public int index;
    public int icon;
    public String menuName;

    public MenuItem(int index, int icon, String menuName) {
        this.index = index;
        this.icon = icon;
        this.menuName = menuName;
    }
}
