/*
 * Binds a zone menu chip with the re_diy_search layout and colours it by isCheck.
 */
package com.tordenex.htyy.main.page_home.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZTitleItemBean;

import java.util.List;

/**
 * Menu chips of a zone; the checked one is highlighted. Same chip row as DiySearchAdapter.
 */
public class ZoneSearchAdapter extends BaseQuickAdapter<ZTitleItemBean, BaseViewHolder> {
    public ZoneSearchAdapter(List<ZTitleItemBean> data) {
        super(R.layout.re_diy_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleItemBean item) {
        // re_top is visible only on the first chip (layout position 0) and gone on every other
        // row.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        helper.setText(R.id.re_diyt_txt, item.name);
        // A checked chip gets the C1 rounded background and C7 text; an unchecked one gets the
        // plain background and C2.
        helper.setBackgroundResource(R.id.re_diyt_txt, item.isCheck ? R.drawable.icon_radius_c1_100dp : R.drawable.icon_zone_search_100dp_no);
        helper.setTextColor(R.id.re_diyt_txt, mContext.getColor(item.isCheck ? R.color.C7 : R.color.C2));
    }
}
