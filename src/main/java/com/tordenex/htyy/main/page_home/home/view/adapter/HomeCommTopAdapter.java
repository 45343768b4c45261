/*
 * Draws tab labels from HomeBanner items; each item's isCheck flag alone decides whether it looks
 * selected.
 */
package com.tordenex.htyy.main.page_home.home.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;

import java.util.List;

/**
 * Tab row of the goods floor: each HomeBanner's name, the checked one highlighted.
 */
public class HomeCommTopAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {

    public HomeCommTopAdapter(List<HomeBanner> data) {
        super(R.layout.item_home_comm_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        helper.setText(R.id.comm_top_name, item.name == null ? "" : item.name);
        // Checked tabs take colour C1, every other tab a fixed dark grey.
        helper.setTextColor(R.id.comm_top_name, item.isCheck ? mContext.getColor(R.color.C1) : Color.parseColor("#333333"));
        // setGone shows the underline when true and removes it (GONE) when false, so only checked
        // tabs have one.
        helper.setGone(R.id.comm_top_line, item.isCheck);
    }
}
