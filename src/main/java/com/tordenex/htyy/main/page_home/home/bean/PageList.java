/*
 * Paging counters wrapped around a list of T items, which is null until set.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

public class PageList<T> {

    public int totalPage;
    public int totalRecords;
    public int pageNumber;
    public int pageSize;

    public List<T> list;
}
