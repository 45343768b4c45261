/*
 * Binds one sale session per row: its start time as "HH:mm", a "MM月dd日开抢" date line, and, when
 * status is 1, a live countdown handed to DiyChangciTime in place of the date line. The isClick
 * flag, set by DiyChangciView, picks which of two colour schemes the row uses.
 */
package com.tordenex.htyy.main.page_home.diy_room.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.diy_room.bean.DiyTitleBean;
import com.tordenex.htyy.main.page_home.diy_room.view.DiyChangciTime;
import com.tordenex.htyy.tools.TimeTools;

import java.util.List;

public class DiyChangciAdapter extends BaseQuickAdapter<DiyTitleBean, BaseViewHolder> {
    public DiyChangciAdapter(List<DiyTitleBean> data) {
        super(R.layout.re_diy_changci, data);
    }

    /**
     * Times arrive as "yyyy-MM-dd HH:mm:ss". A parse failure is logged and the remaining steps are
     * skipped, so a recycled row can keep the previous item's texts and colours.
     */
    @Override
    protected void convert(BaseViewHolder helper, DiyTitleBean item) {
        TextView redi_cci = helper.getView(R.id.redi_cci);
        TextView redi_msg = helper.getView(R.id.redi_msg);
        LinearLayout redi_lyout = helper.getView(R.id.redi_lyout);
        DiyChangciTime redi_time_view = helper.getView(R.id.redi_time_view);
        try {
            String start_time = TimeTools.getStringToString(item.start_time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String mst = TimeTools.getStringToString(item.start_time, "yyyy-MM-dd HH:mm:ss", "MM月dd日开抢");
            long end_time = TimeTools.getStringToLong(item.end_time, "yyyy-MM-dd HH:mm:ss");
            long curTimeLong = TimeTools.getCurTimeLong();
            // Milliseconds left until end_time. For example, an end 90 s from now gives 90000,
            // passed on as setTime(90). An end already past gives a negative count, which the
            // countdown treats as finished on its first tick.
            long aa = end_time - curTimeLong;
            redi_cci.setText(start_time);
            redi_msg.setText(mst);
            if (item.status == 1) {
                redi_time_view.setIsVis(true);
                redi_time_view.setTime((int) (aa / 1000));
                redi_msg.setVisibility(View.GONE);
            } else {
                redi_time_view.setIsVis(false);
                redi_msg.setVisibility(View.VISIBLE);
            }
            // A selected row draws C7 on a C8 background. An unselected row uses C2 or C8 on C7,
            // and the countdown's two colours are swapped to match.
            if (item.isClick) {
                redi_cci.setTextColor(getContext().getColor(R.color.C7));
                redi_time_view.setColor(getContext().getColor(R.color.C7), getContext().getColor(R.color.C8));
                redi_msg.setTextColor(getContext().getColor(R.color.C7));
                redi_lyout.setBackgroundColor(getContext().getColor(R.color.C8));
            } else {
                redi_cci.setTextColor(getContext().getColor(R.color.C2));
                redi_time_view.setColor(getContext().getColor(R.color.C8), getContext().getColor(R.color.C7));
                redi_msg.setTextColor(getContext().getColor(R.color.C8));
                redi_lyout.setBackgroundColor(getContext().getColor(R.color.C7));
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }
}
