/*
 * A category node holding its child categories, level and parent id; isClick marks the currently
 * selected row.
 */
package com.tordenex.htyy.main.page_cate.new_cate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: java类作用描述 ：新的分类
 */
public class NewCateBean  implements Serializable{

    public List<NewCateBean> children;
    public int id;
    public int level;
    public String name;
    public String parent_id;
    public String icon;
    public boolean isClick;
}
