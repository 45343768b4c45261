/*
 * Holds the code XLISTPOP, an int action code for the list popup.
 */
package com.tordenex.htyy.base.xxbase.event;

public class CallCode {

    // 别的页面加载的页面
    // 弹窗列表页面加载
    public final static int XLISTPOP=12121;

}
