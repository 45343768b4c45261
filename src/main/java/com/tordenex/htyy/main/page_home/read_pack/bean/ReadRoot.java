/*
 * Groups two strings with a list of ReadPckBean and a list of ReadPckTxtBean; nothing initialises
 * the lists, so either may be null.
 */
package com.tordenex.htyy.main.page_home.read_pack.bean;

import java.util.List;

public class ReadRoot {
    public String image;
    public String point;

    public List<ReadPckBean> packet;

    public List<ReadPckTxtBean> rule;
}
