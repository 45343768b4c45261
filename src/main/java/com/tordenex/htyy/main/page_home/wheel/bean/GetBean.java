/*
 * Public-field holder for a won prize; WheelWinningPop reads its img, name and sys_des.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

public class GetBean {

    public int id;
    public String name;
    public String img;
    public String winning;
    public int type;
    public String sys_des;
}
