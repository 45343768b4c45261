/*
 * Pairs an int id with a string value; ReadRoot holds a list of these as its rule field.
 */
package com.tordenex.htyy.main.page_home.read_pack.bean;

public class ReadPckTxtBean {
    public int id;
    public String value;
}
