/*
 * Binds one zone tab name whose size, weight and underline follow isCheck.
 */
package com.tordenex.htyy.main.page_home.zone_all.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZTitleBean;

import java.util.List;

/**
 * Zone tabs of the promotion hub: the checked tab is bold, larger and underlined.
 */
public class ZoneTitleAdapter extends BaseQuickAdapter<ZTitleBean, BaseViewHolder> {
    public ZoneTitleAdapter(List<ZTitleBean> data) {
        super(R.layout.re_zone_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleBean item) {
        TextView name = helper.getView(R.id.re_zt_name);
        name.setText(item.name);
        // Checked tabs are 16sp and bold, others 14sp and regular.
        name.setTextSize(item.isCheck ? 16 : 14);
        name.setTypeface(item.isCheck ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // setVisible hides the underline as INVISIBLE rather than GONE, so unchecked tabs keep the
        // same height.
        helper.setVisible(R.id.re_zt_line, item.isCheck);
    }
}
