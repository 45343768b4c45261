package com.tordenex.htyy.module.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.ListUtils;

import java.util.List;

/**
 * One row per shipment of an order: "物流 N" with its latest trace (the first entry; traces come
 * newest first).
 */
public class ExpDelAdapter extends BaseQuickAdapter<ExpBean, BaseViewHolder> {

    public ExpDelAdapter(List<ExpBean> data) {
        super(R.layout.re_exp_del, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpBean item) {
        helper.setText(R.id.tv_exp_name, "物流" + (helper.getLayoutPosition() + 1));
        boolean none = ListUtils.isEmpty(item.LogisticsInfo);
        helper.setText(R.id.tv_exp_station, none ? "暂无物流信息" : item.LogisticsInfo.get(0).AcceptStation);
        helper.setText(R.id.tv_exp_time, none ? "" : item.LogisticsInfo.get(0).AcceptTime);
        // Only several shipments open a page of their own (see ExpressActivity).
        helper.setGone(R.id.iv_exp_more, getData().size() > 1);
    }
}
