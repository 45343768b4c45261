/*
 * Binds each Goods entry to a re_show_goods row; GoodsItemClass.setNewGoodsItem fills the row's
 * views. The list begins with whatever data the constructor receives.
 */
package com.tordenex.htyy.main.page_home.show_goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class ShowListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ShowListAdapter(List<Goods> data) {
        super(R.layout.re_show_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(helper, item);
    }
}
