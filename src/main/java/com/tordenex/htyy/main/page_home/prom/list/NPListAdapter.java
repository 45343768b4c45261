/*
 * Binds Goods items into rows of the re_goods_list layout, handing all row filling to the shared
 * GoodsItemClass.setNewGoodsItem helper so these rows are drawn by the same code as other goods
 * lists.
 */
package com.tordenex.htyy.main.page_home.prom.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class NPListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public NPListAdapter(List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(helper,item);
    }
}
