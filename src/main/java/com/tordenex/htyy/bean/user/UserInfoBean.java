package com.tordenex.htyy.bean.user;

import java.io.Serializable;

/**
 * Basic account identity; the strings start empty rather than null and type starts at zero.
 */
public class UserInfoBean implements Serializable {

    public int id;
    public String business_name = "";
    public String mobile = "";
    /**
     * Declared as Object, so it can hold a string or any other type; only its default is a string.
     */
    public Object auth_state = "";
    public int type = 0;
    public String username = "";
}
