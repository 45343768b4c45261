/*
 * Binds each RecListBean to a re_rec_list row: amount, title and description text, and a border
 * drawable chosen by isClick. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.tordenex.htyy.main.page_min.recharge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_min.recharge.bean.RecListBean;
import com.tordenex.htyy.tools.BankTools;

import java.util.List;

public class RecListAdapter extends BaseQuickAdapter<RecListBean, BaseViewHolder> {

    public RecListAdapter(List<RecListBean> data) {
        super(R.layout.re_rec_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecListBean item) {
        // root_type 1 shows moneyStep and any other value shows moneyPass; either one is formatted
        // by BankTools.showMoney.
        helper.setText(R.id.rec_myprice, BankTools.showMoney(item.root_type == 1 ? item.moneyStep : item.moneyPass));
        helper.setText(R.id.rec_mtype, item.getTitle());
        helper.setText(R.id.rec_mmsg, item.getDes());
        // Both branches set a background, so a recycled row never keeps the previous item's
        // border.
        if (item.isClick) {
            helper.setBackgroundRes(R.id.re_rec_lyout, R.drawable.bg_card_c1_line_5dp);
        } else {
            helper.setBackgroundRes(R.id.re_rec_lyout, R.drawable.bg_card_e6e6e6_line_5dp);
        }
    }
}
