/*
 * Wraps a list of HomeCommList entries, which is null until assigned.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

public class HomeCommBean {
    public List<HomeCommList> list;

}
