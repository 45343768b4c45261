/*
 * Reuses FullListView's 满赠 list inside a zone and changes only its look. The loading background,
 * header and footer colours all become transparent so the zone colour shows through, and isErr is
 * turned off.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.full_list.view.FullListView;

/**
 * 满赠 promotions inside a zone: the full-gift list (FullListBean rows, re_fl_img / re_fl_go) over
 * the zone colour.
 */
public class ZoneFullListView extends FullListView {
    public ZoneFullListView(Context context) {
        super(context);
    }

    public ZoneFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneFullListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Uses the same transparent colours as ZoneGoodsListView, so both zone lists look alike.
     */
    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isErr() {
        return false;
    }
}
