package com.tordenex.htyy.app;

/**
 * App-wide constants.
 */
public class Const {
    /** Size ratio of the home banners (width : height), applied at full screen width. */
    public static final int HOME_banner_width = 750;
    public static final int HOME_banner_height = 300;
}
