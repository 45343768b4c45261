/*
 * Plain data holder for a brand with its id, name and image.
 */
package com.tordenex.htyy.main.page_home.home.bean;

public class Brand {
    public Integer id;

    public String name;

    public String img;
}
