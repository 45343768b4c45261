/*
 * Binds one coupon record per row: face value, name, the order number and use time when present,
 * and a status label. Items come from CoupDelListView's paged fetch.
 */
package com.tordenex.htyy.main.page_min.coupon_order.view;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.CoupDelBean;
import com.tordenex.htyy.tools.BankTools;

import java.util.List;

public class CoupDelListAdapter extends BaseQuickAdapter<CoupDelBean, BaseViewHolder> {
    public CoupDelListAdapter(List<CoupDelBean> data) {
        super(R.layout.re_coupor_del_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CoupDelBean item) {
        // denomination is formatted by BankTools.showRmbMoney before display.
        holder.setText(R.id.re_cpl_price, BankTools.showRmbMoney(item.denomination));
        holder.setText(R.id.re_cpl_msg, item.name);
        holder.setText(R.id.re_cpl_num, "订单编号: " + item.order_number);
        holder.setText(R.id.re_cpl_time, "使用时间: " + item.use_time);
        // setGone(id, true) shows the view. So the order-number and use-time lines appear only
        // when their field is non-empty, e.g. an unused coupon with an empty use_time shows no
        // time line.
        holder.setGone(R.id.re_cpl_num, !TextUtils.isEmpty(item.order_number));
        holder.setGone(R.id.re_cpl_time, !TextUtils.isEmpty(item.use_time));

        // Status -1, 0 and 1 get a visible label (expired, unused, used). Any other value hides
        // the label entirely rather than leaving a stale text from a recycled row visible.
        switch (item.status) {
            case -1:
                holder.setText(R.id.re_cpl_type, "已失效");
                holder.setGone(R.id.re_cpl_type, true);
                break;
            case 0:
                holder.setText(R.id.re_cpl_type, "未使用");
                holder.setGone(R.id.re_cpl_type, true);
                break;
            case 1:
                holder.setText(R.id.re_cpl_type, "已使用");
                holder.setGone(R.id.re_cpl_type, true);
                break;
            default:
                holder.setGone(R.id.re_cpl_type, false);
                break;
        }
    }
}
