/*
 * Pairs two MqrqussList entries, mqr1 and mqr2, as plain public fields.
 */
package com.tordenex.htyy.main.page_home.home.quee;

public class MqrqussListX {
    public MqrqussList mqr1;
    public MqrqussList mqr2;
}
