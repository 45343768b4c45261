/*
 * Wraps the single View given at construction in the public red_view field.
 */
package com.tordenex.htyy.main.page_home.red_lucky.bean;

import android.view.View;

public class TimerViewList {

    public View red_view;

    public TimerViewList(View red_view) {
        this.red_view = red_view;
    }
}
