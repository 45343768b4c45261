/*
 * Serializable name and position pair. The no-argument constructor leaves both fields null, and
 * the two-argument constructor assigns them directly.
 */
package com.tordenex.htyy.main.page_home.home.bean;

import java.io.Serializable;

public class OtherPosition implements Serializable {
    public String name;//推荐位名称
    public String position;//跳转的参数

    public OtherPosition(String name, String position) {
        this.name = name;
        this.position = position;
    }

    public OtherPosition() {
    }

}
