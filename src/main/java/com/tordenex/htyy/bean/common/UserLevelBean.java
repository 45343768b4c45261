package com.tordenex.htyy.bean.common;

/**
 * Customer type: id is sent as the register type, name is shown.
 */
public class UserLevelBean {
    public int id;
    public String name;

    public UserLevelBean(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
