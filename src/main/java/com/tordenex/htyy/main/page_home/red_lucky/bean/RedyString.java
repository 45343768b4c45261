/*
 * One rule line; RedyGuizePop inflates one text row per item.
 */
package com.tordenex.htyy.main.page_home.red_lucky.bean;

public class RedyString {

    public String text;
}
