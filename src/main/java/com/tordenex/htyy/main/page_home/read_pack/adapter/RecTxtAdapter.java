/*
 * Shows RecTxtBean rows using the re_rec_txt layout, writing each bean's text into re_rec_txt; it
 * binds the same bean type as RecSmAdapter with a different row layout.
 */
package com.tordenex.htyy.main.page_home.read_pack.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.read_pack.bean.RecTxtBean;

import java.util.List;

public class RecTxtAdapter extends BaseQuickAdapter<RecTxtBean, BaseViewHolder> {

    public RecTxtAdapter(List<RecTxtBean> data) {
        super(R.layout.re_rec_txt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecTxtBean item) {
        helper.setText(R.id.re_rec_txt, item.text);
    }


}
