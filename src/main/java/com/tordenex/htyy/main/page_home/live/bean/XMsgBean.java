/*
 * Holds a goods name, message text, nick and real names, plus int type and owner codes.
 */
package com.tordenex.htyy.main.page_home.live.bean;

/**
 * 直播间自定义消息
 */
public class XMsgBean {

    public String goods_name;
    public String msg;
    public String nick_name;
    public int type;
    public int owner;
    public String real_name;

}
