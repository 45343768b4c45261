/*
 * Holds a GoodsAdd list together with a message string and a title string.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

public class HomeRootBean {
    public List<GoodsAdd> goodsAdds;
    public String msg;
    public String title;

}
