/*
 * Public-field holder for the remaining count and its display text.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

public class ResidueBean {

    public int residue_times;
    public String residue_times_desc;
}
