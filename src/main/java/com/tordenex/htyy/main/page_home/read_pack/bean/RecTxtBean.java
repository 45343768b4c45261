/*
 * Wraps a single text string; the one-argument constructor sets it and the no-argument one leaves
 * it null.
 */
package com.tordenex.htyy.main.page_home.read_pack.bean;

public class RecTxtBean {

    public String text;

    public RecTxtBean(String text) {
        this.text = text;
    }

    public RecTxtBean() {
    }
}
