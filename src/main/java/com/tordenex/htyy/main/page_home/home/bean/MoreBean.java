/*
 * Holds category and goods lists; both start as empty lists, so they are non-null unless
 * reassigned.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import com.tordenex.htyy.bean.CateBean;
import com.tordenex.htyy.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class MoreBean {
    public List<CateBean> category = new ArrayList<>();
    public List<Goods> list = new ArrayList<>();

}
