/*
 * Wraps a list of Brand entries; the list is null until assigned.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

public class BrandBean {
    public List<Brand> list;

}
