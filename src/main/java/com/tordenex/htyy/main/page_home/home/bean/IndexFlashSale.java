/*
 * Flash-sale section with a status, a name, several time strings including the current time, and
 * its SaleList items.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

public class IndexFlashSale {

    public int status;
    public String name;
    public String startTime;
    public String endTime;
    public String now;
    public String startTimeDisplay;
    public List<SaleList> list;

}
