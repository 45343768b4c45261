package com.tordenex.htyy.main.page_min.min.bean;

/**
 * One asset cell of the mine page: code is the MeansActivity tab, value the amount shown.
 */
public class AssetsItem {
    public int code;
    public String menuName;
    public String value;

    public AssetsItem(int code, String menuName, String value) {
        this.code = code;
        this.menuName = menuName;
        this.value = value;
    }
}
