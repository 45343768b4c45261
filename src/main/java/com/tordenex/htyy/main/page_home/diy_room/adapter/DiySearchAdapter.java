/*
 * Binds search tag rows. Each row shows its name, with a filled background and C7 text when
 * isCheck is set, or the other drawable with C2 text when it is not.
 */
package com.tordenex.htyy.main.page_home.diy_room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.diy_room.bean.DiySearchItem;

import java.util.List;

public class DiySearchAdapter extends BaseQuickAdapter<DiySearchItem, BaseViewHolder> {
    public DiySearchAdapter(List<DiySearchItem> data) {
        super(R.layout.re_diy_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiySearchItem item) {
        // The re_top view is hidden for the row at layout position 0 and shown for every later
        // row.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        helper.setText(R.id.re_diyt_txt, item.name);
        if (item.isCheck) {
            helper.setBackgroundResource(R.id.re_diyt_txt, R.drawable.icon_radius_c1_100dp);
        } else {
            helper.setBackgroundResource(R.id.re_diyt_txt, R.drawable.icon_zone_search_100dp_no);
        }
        helper.setTextColor(R.id.re_diyt_txt, mContext.getColor(item.isCheck ? R.color.C7 : R.color.C2));
    }
}
