/*
 * Holds a key and a message string, both set by the constructor.
 */
package com.tordenex.htyy.main.page_home.currency;

public class PopAddItemBean {
    public String Key;
    public String Msg;

    public PopAddItemBean(String key, String msg) {
        this.Key = key;
        this.Msg = msg;
    }
}
