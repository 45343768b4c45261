/*
 * Binds one delivery trace row, showing its message and time. The row's icon, colours and re_top
 * setting depend on whether the message contains the character 已.
 */
package com.tordenex.htyy.module.order.express.qs_express;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.module.order.express.qs_express.bean.ExpQsList;

import java.util.List;

public class ExpQsListAdapter extends BaseQuickAdapter<ExpQsList, BaseViewHolder> {
    public ExpQsListAdapter(@Nullable List<ExpQsList> data) {
        super(R.layout.re_exp_qsitem, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpQsList item) {
        helper.setText(R.id.re_logi_title, item.message);
        helper.setText(R.id.re_logi_time, item.time);

        // Messages containing 已 get icon_logi_1, colour C1 and re_top set to true; all other
        // messages get icon_logi_2, colour C4 and re_top set to false.
        if (item.message.contains("已")) {
            helper.setGone(R.id.re_top, true);
            // re_logi_line gets the same setGone value in both branches. Each branch sets every
            // view it touches, so a recycled holder never keeps the previous row's icon or
            // colours.
            helper.setGone(R.id.re_logi_line, true);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_1);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C1));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C1));
        } else {
            helper.setGone(R.id.re_top, false);
            helper.setGone(R.id.re_logi_line, true);
            helper.setImageResource(R.id.re_logi_img, R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title, mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time, mContext.getColor(R.color.C4));
        }
    }
}
