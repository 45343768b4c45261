package com.tordenex.htyy.bean;

/**
 * Activity popup shown on the home page: title and text.
 */
public class HttpPopBean {
    public String name;
    public String content;
}
