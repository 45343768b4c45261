package com.tordenex.htyy.bean.base;

import java.util.List;

/**
 * One page of a ledger or coupon list.
 */
public class JpfPageResult<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
