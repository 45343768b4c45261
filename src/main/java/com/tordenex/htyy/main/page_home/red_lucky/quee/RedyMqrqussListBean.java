/*
 * Holds one winner entry: the user name and the award name that RedyComplexView puts into a
 * marquee row.
 */
package com.tordenex.htyy.main.page_home.red_lucky.quee;

public class RedyMqrqussListBean {
    public String user_name;
    public String award_name;
}
