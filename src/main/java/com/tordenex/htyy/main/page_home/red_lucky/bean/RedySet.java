/*
 * Image settings read through LuckyRedyuBean.backdrop; RedyEndPop loads pop_img when it is set.
 * getBackColor returns under_img, or the fixed string #FFE9C0 when under_img is null or empty.
 */
package com.tordenex.htyy.main.page_home.red_lucky.bean;

import android.text.TextUtils;

public class RedySet {

    public int id;
    public int channel;
    public String title_img;
    public String under_img;
    public String upper_img;
    public String pop_img;
    public String title_under_img;

    public int draw_id;

    public String getBackColor() {

        if (TextUtils.isEmpty(under_img)) {
            return "#FFE9C0";
        }
        return under_img;
    }
}
