package com.tordenex.htyy.bean.base;

import java.util.List;

/**
 * One page of a list. ordersTotal is only sent by the order list (total paid, preformatted).
 */
public class PageResult<T> {
    private List<T> data;
    private String ordersTotal;

    public List<T> getData() {
        return data;
    }

    public String getOrdersTotal() {
        return ordersTotal;
    }
}
