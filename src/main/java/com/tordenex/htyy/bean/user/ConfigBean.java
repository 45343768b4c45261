/*
 * Holds a single configuration string, the goods default image URL, in a public field.
 */
package com.tordenex.htyy.bean.user;

import java.io.Serializable;

public class ConfigBean implements Serializable {
    public String goods_default_imageurl;

}
