/*
 * Holds an untyped hongbao list, whose items need casting, plus an image string.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.util.List;

public class HomeHongBaoBean {

    public List<Object> hongbao;
    public String img;

}
