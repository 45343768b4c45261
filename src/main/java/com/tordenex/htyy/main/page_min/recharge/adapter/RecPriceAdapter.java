/*
 * Shows each RecPriceBean in a re_rec_price row as its price text with the yuan sign in front.
 */
package com.tordenex.htyy.main.page_min.recharge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_min.recharge.bean.RecPriceBean;
import com.tordenex.htyy.tools.Tools;

import java.util.List;

public class RecPriceAdapter extends BaseQuickAdapter<RecPriceBean, BaseViewHolder> {

    public RecPriceAdapter(List<RecPriceBean> data) {
        super(R.layout.re_rec_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecPriceBean item) {
        // The stored price string goes through Tools.subZeroAndDot first, and ¥ is put before
        // whatever that returns.
        helper.setText(R.id.re_rec_price, "¥" + Tools.subZeroAndDot(item.price));
    }
}
