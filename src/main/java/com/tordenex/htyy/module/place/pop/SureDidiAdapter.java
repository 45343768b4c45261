/*
 * Renders PlaceAddress rows from re_dizhi_item: consignee and mobile on the title line, district
 * and address on the second, and a checkbox icon marking the default address.
 */
package com.tordenex.htyy.module.place.pop;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.module.place.bean.PlaceAddress;

import java.util.List;

public class SureDidiAdapter extends BaseQuickAdapter<PlaceAddress, BaseViewHolder> {
    public SureDidiAdapter(@Nullable List<PlaceAddress> data) {
        super(R.layout.re_dizhi_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceAddress item) {
        helper.setText(R.id.re_dz_title, item.getConsignee() + " " + item.getMobile());
        helper.setText(R.id.re_dz_dzhi, item.getDistrict() + " " + item.getAddress());
        // Only an is_default of exactly 1 shows the checked icon; 0 or any other value shows the
        // unchecked one, so several rows appear checked if the data marks several.
        if (item.getIs_default() == 1) {
            helper.setImageResource(R.id.re_dz_img, R.drawable.icon_checkbox_regist_h);
        } else {
            helper.setImageResource(R.id.re_dz_img, R.drawable.icon_checkbox_cart_un);
        }
    }


}
