/*
 * Image entry holding two link strings, a watermark and an edit flag.
 */
package com.tordenex.htyy.main.page_min.qual.bean;

public class PictureItem {
    public String url = "", bd_url = "", watermark;
    public boolean isEdit;

    public PictureItem(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
