/*
 * Response content for checkLuck, which compares pan_no to 200 and loads img.
 */
package com.tordenex.htyy.module.pay.bean;

public class ChoujiangBean {
   public int pan_no;
   public String msg;
   public String img;
}
