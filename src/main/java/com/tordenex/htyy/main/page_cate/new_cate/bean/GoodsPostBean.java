package com.tordenex.htyy.main.page_cate.new_cate.bean;

/**
 * @Description: java类作用描述 ：搜索商品实体
 */
public class GoodsPostBean {
    public int page;//页数
    /**
     * Defaults to 30 items per page unless the caller overrides it.
     */
    public int per_page = 30;//每页数量




    public String category_id = "";//分类id
    public String keyword = "";
    public String search_type = "";
}
