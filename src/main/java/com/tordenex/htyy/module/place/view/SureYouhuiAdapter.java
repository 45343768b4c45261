/*
 * Binds one DiscInfo row, showing its name and a checkbox background taken from select. This
 * adapter only reads select, so a change shows only after the adapter is notified.
 */
package com.tordenex.htyy.module.place.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.module.place.bean.DiscInfo;

import java.util.List;

public class SureYouhuiAdapter extends BaseQuickAdapter<DiscInfo, BaseViewHolder> {
    public SureYouhuiAdapter(@Nullable List<DiscInfo> data) {
        super(R.layout.re_sy_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DiscInfo data) {
        holder.setText(R.id.pop_sy_txt, data.name);
        // Only the value 1 shows the checked image; every other value shows the unchecked one.
        if (data.select == 1) {
            holder.setBackgroundResource(R.id.pop_sy_check, R.drawable.icon_checkbox_regist_h);
        } else {
            holder.setBackgroundResource(R.id.pop_sy_check, R.drawable.icon_checkbox_cart_un);
        }
    }
}
