package com.tordenex.htyy.bean.goods;

import java.io.Serializable;

/**
 * One name and value line of a goods description; both fields are public.
 */
public class GoodsDetailDesc implements Serializable {

    /**
     * 商品描述说明name
     */
    public String name;
    /**
     * 商品描述说明value
     */
    public String value;

}
