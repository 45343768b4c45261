/*
 * Draws one row per trace entry of a shipment, newest at position 0. Only the first row gets the
 * marked icon, the C1 colour on both title and time, and the top view. Every later row is grey
 * with C4.
 */
package com.tordenex.htyy.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;

import java.util.List;

/**
 * The traces of one shipment, newest first: the newest is marked (icon_logi_1, C1), older ones
 * are grey (icon_logi_2, C4).
 */
public class ExpDelListAdapter extends BaseQuickAdapter<ExpListBean, BaseViewHolder> {

    public ExpDelListAdapter(List<ExpListBean> data) {
        super(R.layout.re_exp_qsitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpListBean item) {
        boolean first = helper.getLayoutPosition() == 0;
        int color = mContext.getColor(first ? R.color.C1 : R.color.C4);
        helper.setText(R.id.re_logi_title, item.AcceptStation);
        helper.setText(R.id.re_logi_time, item.AcceptTime);
        helper.setGone(R.id.re_top, !first);
        // setGone shows the view when the flag is true, so the connecting line appears on every
        // row but the last. With three entries, rows 0 and 1 show it and row 2 does not.
        helper.setGone(R.id.re_logi_line, helper.getLayoutPosition() < getData().size() - 1);
        helper.setImageResource(R.id.re_logi_img, first ? R.drawable.icon_logi_1 : R.drawable.icon_logi_2);
        helper.setTextColor(R.id.re_logi_title, color);
        helper.setTextColor(R.id.re_logi_time, color);
    }
}
