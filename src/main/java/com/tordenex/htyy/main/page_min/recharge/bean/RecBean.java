/*
 * Plain data holder for an id, a type, a name, a description and a list of RecListBean entries.
 */
package com.tordenex.htyy.main.page_min.recharge.bean;

import java.util.List;

public class RecBean {
    public int id;
    public int type;
    public String des;
    public String name;
    public List<RecListBean> prize;

}
