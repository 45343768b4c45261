/*
 * Binds each category of the left-hand category list to an item_cate_left row, coloring the row by
 * its isClick flag.
 */
package com.tordenex.htyy.main.page_cate.new_cate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_cate.new_cate.bean.NewCateBean;

import java.util.List;

/**
 * 分类左侧列表
 */
public class NCateListAdapter extends BaseQuickAdapter<NewCateBean, BaseViewHolder> {
    public NCateListAdapter(List<NewCateBean> data) {
        super(R.layout.item_cate_left, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewCateBean goods) {

        // isClick is read on every bind: a selected row gets C1 text on C7, others C4 text on C6,
        // so a flag change shows once the row is rebound.
        baseViewHolder.setTextColor(R.id.cal_name, mContext.getColor(goods.isClick ? R.color.C1 : R.color.C4));
        baseViewHolder.setBackgroundColor(R.id.cal_lyout, mContext.getColor(goods.isClick ? R.color.C7 : R.color.C6));
        baseViewHolder.setText(R.id.cal_name, goods.name);

    }



}
