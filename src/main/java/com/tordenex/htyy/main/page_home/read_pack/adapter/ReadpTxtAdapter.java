/*
 * Shows a list of ReadPckTxtBean rows, each inflated from re_redp_txt with the bean's value
 * written into re_rat_txt; the constructor's list becomes the adapter's data.
 */
package com.tordenex.htyy.main.page_home.read_pack.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.read_pack.bean.ReadPckTxtBean;

import java.util.List;

public class ReadpTxtAdapter extends BaseQuickAdapter<ReadPckTxtBean, BaseViewHolder> {

    public ReadpTxtAdapter(List<ReadPckTxtBean> data) {
        super(R.layout.re_redp_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPckTxtBean item) {
        helper.setText(R.id.re_rat_txt, item.value);
    }


}
