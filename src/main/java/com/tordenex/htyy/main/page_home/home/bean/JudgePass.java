/*
 * Carries an integer is_tag result together with a message string.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class JudgePass {

    public int is_tag;
    public String msg;

}
