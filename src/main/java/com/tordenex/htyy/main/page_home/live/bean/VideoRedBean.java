/*
 * Wraps a RedInfo with a failure code and a message.
 */
package com.tordenex.htyy.main.page_home.live.bean;

import com.hezong.live.bean.RedInfo;

public class VideoRedBean {
   public int fail_code;
   public String msg;
   public RedInfo info;
}
