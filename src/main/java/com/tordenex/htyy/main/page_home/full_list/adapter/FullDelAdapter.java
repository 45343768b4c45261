/*
 * Binds each Goods of one combination into a re_full_goods_add row, leaving all row drawing to
 * GoodsItemClass.setNewGoodsItem; FullDelListView creates it with an empty list.
 */
package com.tordenex.htyy.main.page_home.full_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class FullDelAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public FullDelAdapter(List<Goods> data) {
        super(R.layout.re_full_goods_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(helper, item);
    }

}
