/*
 * Paged result: page counters, a total count and the current page's items.
 */
package com.tordenex.htyy.base.xxbase.http.bean;

import java.io.Serializable;
import java.util.List;

public class XPageData<T> implements Serializable {
    public int current_page;
    public int per_page;
    public int total;
    public int last_page;
    public List<T> data;

}
