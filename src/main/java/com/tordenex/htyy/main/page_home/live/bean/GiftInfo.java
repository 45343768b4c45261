/*
 * Plain data holder for a gift entry: message text, count, image and id.
 */
package com.tordenex.htyy.main.page_home.live.bean;

public class GiftInfo{
    public String msg;
    public int num;
    public String img;
    public int id;
}
