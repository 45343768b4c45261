/*
 * Groups a ResidueBean, the won GetBean and a position; WheelWinningPop reads only get.
 */
package com.tordenex.htyy.main.page_home.wheel.bean;

public class WheStartBean {

    public ResidueBean residue;
    public GetBean get;
    public int position;
}
