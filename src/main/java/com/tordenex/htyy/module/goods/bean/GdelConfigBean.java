/*
 * Plain holder for two string fields, buy_after_imageurl and login_video, with no logic.
 */
package com.tordenex.htyy.module.goods.bean;

public class GdelConfigBean {

    public String buy_after_imageurl;

    public String login_video;


}
