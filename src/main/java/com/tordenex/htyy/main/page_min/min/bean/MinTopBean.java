package com.tordenex.htyy.main.page_min.min.bean;

import com.enjoy.xbase.badge.QBadgeView;

/**
 * One order-state cell of the mine page with its count badge.
 */
public class MinTopBean {
    public String menuName;
    public int icon;
    public QBadgeView badgeView;

    public MinTopBean(String menuName, int icon, QBadgeView badgeView) {
        this.menuName = menuName;
        this.icon = icon;
        this.badgeView = badgeView;
    }
}
