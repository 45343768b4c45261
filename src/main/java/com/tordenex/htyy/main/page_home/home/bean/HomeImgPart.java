/*
 * Three HomeBanner slots for a left, an upper-right and a lower-right position.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class HomeImgPart {
    public HomeBanner left;
    public HomeBanner right_up;
    public HomeBanner right_down;

}
