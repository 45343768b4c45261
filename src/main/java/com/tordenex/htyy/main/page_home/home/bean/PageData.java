/*
 * Paging counters wrapped around a single payload of type T.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class PageData<T> {

    public int totalPage;
    public int totalRecords;
    public int pageNumber;
    public int pageSize;

    public T data;
}
