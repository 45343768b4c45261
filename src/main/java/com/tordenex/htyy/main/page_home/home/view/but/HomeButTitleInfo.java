/*
 * Holds one tab: its label, the type code reported on selection, and its selection flag.
 */
package com.tordenex.htyy.main.page_home.home.view.but;

public class HomeButTitleInfo {
    public String title;
    public int type; //1热销商品 2猜您喜欢 3常购清单 4效期专区
    public boolean isChack; //是否选中状态

    public HomeButTitleInfo(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public HomeButTitleInfo() {
    }
}
