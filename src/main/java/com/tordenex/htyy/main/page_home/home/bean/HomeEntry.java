/*
 * Serializable entry record holding a link, an image, a name and a target type.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.io.Serializable;

public class HomeEntry implements Serializable {

    public String url;
    public String img;
    public String name;
    public int targetType;
}
