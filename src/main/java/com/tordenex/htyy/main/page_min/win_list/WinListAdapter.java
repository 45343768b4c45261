/*
 * Binds each prize record (WheMy) to a re_win_item row. The row shows the win time, item name and
 * description, and its status badge is styled from send_status.
 */
package com.tordenex.htyy.main.page_min.win_list;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.wheel.bean.WheMy;

import java.util.List;

public class WinListAdapter extends BaseQuickAdapter<WheMy, BaseViewHolder> {
    public WinListAdapter(List<WheMy> data) {
        super(R.layout.re_win_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WheMy item) {
        helper.setText(R.id.win_title, "中奖时间：" + item.get_time);
        // A send_status of 0 shows the pending label and any other value shows the sent label, so
        // a status of 2 reads as sent. The same test picks the badge background and text colour on
        // the next two lines.
        helper.setText(R.id.win_type, (item.send_status == 0) ? "待发放" : "已发放");
        helper.setBackgroundColor(R.id.win_title_bg, Color.parseColor((item.send_status == 0) ? "#E5F7FF" : "#E9FAEC"));
        helper.setTextColor(R.id.win_type, Color.parseColor((item.send_status == 0) ? "#009FE8" : "#7AC780"));
        helper.setText(R.id.win_name, item.name);
        helper.setText(R.id.wini_jp, item.sys_des);
    }
}
