/*
 * Binds one row of the gift-choice popup: the gift name and a checkbox image set from select.
 * SureGiftPop changes select and calls notifyDataSetChanged so these images redraw.
 */
package com.tordenex.htyy.module.place.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.module.place.bean.GiftList;

import java.util.List;

public class SurePopAdapter extends BaseQuickAdapter<GiftList, BaseViewHolder> {
    public SurePopAdapter(@Nullable List<GiftList> data) {
        super(R.layout.re_gift_pop_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GiftList data) {
        holder.setText(R.id.pop_gift_txt, data.name);
        // Only the value 1 counts as checked; 0 or any other value shows the unchecked image.
        if (data.select == 1) {
            holder.setBackgroundResource(R.id.pop_gift_check, R.drawable.icon_checkbox_regist_h);
        } else {
            holder.setBackgroundResource(R.id.pop_gift_check, R.drawable.icon_checkbox_cart_un);
        }
    }
}
