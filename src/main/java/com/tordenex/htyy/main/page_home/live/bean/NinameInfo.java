/*
 * Holds a nickname-set flag together with an IM app id.
 */
package com.tordenex.htyy.main.page_home.live.bean;

public class NinameInfo {
    public boolean is_set_nickname;
    public String im_appId;
}
