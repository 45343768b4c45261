/*
 * Holds a single time value as a long and nothing else.
 */
package com.tordenex.htyy.main.page_home.live.bean;

/**
 * 直播预告时间
 */
public class LiveDelTime {
    public long time;
}
