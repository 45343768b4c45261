/*
 * Serializable string holder; only title defaults to an empty string, the rest start null.
 */
package com.tordenex.htyy.main.page_home.zone_all.bean;

import java.io.Serializable;

public class ZoneApartBean implements Serializable {
    public String title="",id,url,sonId,color;
}
