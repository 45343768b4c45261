package com.tordenex.htyy.module.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.OrderItem;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ListUtils;

import java.util.List;

/**
 * One row per order: number, status, time and amount over the buttons its status allows. The row
 * body (v_btn_scan) and the buttons are child clicks for the owning fragment: tv_btn_0 再次购买,
 * tv_btn_1 去支付, tv_btn_2 取消订单, tv_btn_3 查看凭证, tv_btn_5 下载发票, tv_btn_6 查看物流,
 * tv_btn_7 确认收货.
 */
public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public OrderGroupAdapter(List<OrderItem> data) {
        super(R.layout.re_order_group, data);
    }

    /** Label of an order status (see OrderItem). */
    public static String getStatusText(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待审核";
            case 3:
                return "待发货";
            case 4:
                return "已发货";
            case 5:
                return "已完成";
            case 6:
                return "已取消";
            default:
                return "处理中";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        int status = item.getStatus();
        helper.setText(R.id.tv_order_number, "订单编号：" + item.getOrderNumber());
        helper.setText(R.id.tv_order_status, getStatusText(status));
        helper.setText(R.id.tv_order_time, "下单时间：" + (item.getCreateTime() == null ? "" : item.getCreateTime()));
        helper.setText(R.id.tv_order_price, (status == 1 ? "应付金额：" : "实付金额：") + BankTools.showRmbMoney(item.getPayableAmount()));
        helper.setGone(R.id.tv_btn_1, status == 1);
        helper.setGone(R.id.tv_btn_2, status == 1);
        helper.setGone(R.id.tv_btn_3, !TextUtils.isEmpty(item.getTransferAccountPicture()));
        helper.setGone(R.id.tv_btn_5, !ListUtils.isEmpty(item.getElectronicInvoice()));
        helper.setGone(R.id.tv_btn_6, status == 4 || status == 5);
        helper.setGone(R.id.tv_btn_7, status == 4);
        helper.addOnClickListener(R.id.v_btn_scan, R.id.tv_btn_0, R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_3,
                R.id.tv_btn_5, R.id.tv_btn_6, R.id.tv_btn_7);
    }
}
