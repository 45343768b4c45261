/*
 * Single-text wrapper; WhereBean holds a list of these as rule_ins.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

public class WheString {

    public String text;
}
