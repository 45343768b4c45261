/*
 * Binds one coupon-package order per row. It shows price, order number, creation time, a numbered
 * rules text, and either a pay button or a status label depending on pay_status. The two
 * registered child clicks are handled in CouponOrderActivity.
 */
package com.tordenex.htyy.main.page_min.coupon_order.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.CouponShopOrder;
import com.tordenex.htyy.tools.BankTools;

import java.util.List;

public class CouporListAdapter extends BaseQuickAdapter<CouponShopOrder, BaseViewHolder> {
    public CouporListAdapter(List<CouponShopOrder> data) {
        super(R.layout.re_coupor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponShopOrder item) {
        // Registering these ids is what lets the activity's OnItemChildClickListener receive taps
        // on them.
        holder.addOnClickListener(R.id.re_cpor_zhifu, R.id.re_cpor_lyout);
        // pay_status 0 shows the pay button and hides the label. Any other value hides the button
        // and shows the label: "已失效" for -1, "已支付" otherwise.
        holder.setGone(R.id.re_cpor_zhifu, item.pay_status == 0);
        holder.setGone(R.id.re_cpor_type, item.pay_status != 0);
        holder.setText(R.id.re_cpor_type, item.pay_status == -1 ? "已失效" : "已支付");
        holder.setText(R.id.re_cpor_price, BankTools.showRmbMoney(item.total_amount));
        holder.setText(R.id.re_cpor_num, "订单编号: " + item.order_number);
        holder.setText(R.id.re_cpor_time, "下单时间: " + item.create_time);


        // Builds e.g. "1、tipA。2、tipB。" from two des entries. If des is null the catch leaves ms
        // empty, so only the "规则说明: " prefix is shown.
        String ms = "";
        try {
            for (int i = 0; i < item.des.size(); i++) {
                ms = ms + (i + 1) + "、" + item.des.get(i).tips + "。";
            }

        } catch (Exception e) {
        }
        holder.setText(R.id.re_cpor_msg, "规则说明: " + ms);
    }

}
