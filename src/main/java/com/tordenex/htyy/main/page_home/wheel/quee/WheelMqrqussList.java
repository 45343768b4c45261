/*
 * Pair of names that WheelComplexView inserts into each marquee line.
 */
package com.tordenex.htyy.main.page_home.wheel.quee;

public class WheelMqrqussList {

    public String user_name;
    public String award_name;
}
