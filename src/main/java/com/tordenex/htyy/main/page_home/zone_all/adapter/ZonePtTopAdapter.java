/*
 * Binds one group-buy session tab: its title and show_time, blank when null. The background and
 * text colours depend on whether this is the clicked session.
 */
package com.tordenex.htyy.main.page_home.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZPtTopListBean;

import java.util.List;

/**
 * Group-buy sessions: title over its shown time; the picked session (isClick) is highlighted.
 */
public class ZonePtTopAdapter extends BaseQuickAdapter<ZPtTopListBean, BaseViewHolder> {
    public ZonePtTopAdapter(List<ZPtTopListBean> data) {
        super(R.layout.re_zone_pt_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtTopListBean item) {
        helper.setText(R.id.re_zptt_title, item.title);
        helper.setText(R.id.re_zptt_time, item.show_time == null ? "" : item.show_time);
        // isClick picks the C1 rounded background and C7 text for the picked session. Others get
        // the plain background, with a C2 title and C4 time.
        helper.setBackgroundResource(R.id.re_zptt_lyout, item.isClick ? R.drawable.icon_radius_c1_100dp : R.drawable.icon_zone_search_100dp_no);
        helper.setTextColor(R.id.re_zptt_title, mContext.getColor(item.isClick ? R.color.C7 : R.color.C2));
        helper.setTextColor(R.id.re_zptt_time, mContext.getColor(item.isClick ? R.color.C7 : R.color.C4));
    }
}
