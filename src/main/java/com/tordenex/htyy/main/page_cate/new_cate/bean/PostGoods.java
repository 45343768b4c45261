/*
 * Request body carrying a list of goods ids and two integer options.
 */
package com.tordenex.htyy.main.page_cate.new_cate.bean;

import java.util.List;

/**
 * @Description: java类作用描述 ：提交到后台 一些需要的东西
 */
public class PostGoods {
    public List<String> goodsIdList;
    public int customizedLabel;
    public int columnType;
}
