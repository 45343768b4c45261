/*
 * Adapter for pop-up category rows using item_cate_pop_item; convert writes nothing into the row,
 * so each row shows the layout exactly as inflated.
 */
package com.tordenex.htyy.main.page_cate.new_cate.pop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_cate.new_cate.bean.NewCateBean;

import java.util.List;

public class NCatePopAdapter extends BaseQuickAdapter<NewCateBean, BaseViewHolder> {
    public NCatePopAdapter(List<NewCateBean> data) {
        super(R.layout.item_cate_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewCateBean goods) {


    }

}
