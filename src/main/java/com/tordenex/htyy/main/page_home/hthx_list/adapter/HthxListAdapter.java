/*
 * Binds each Goods in the list into a row inflated from re_hthx_goods_list, handing all per-row
 * view setup to GoodsItemClass.setNewGoodsItem so these rows match other goods rows bound through
 * that helper.
 */
package com.tordenex.htyy.main.page_home.hthx_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class HthxListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder>{

    public HthxListAdapter(List<Goods> data) {
        super(R.layout.re_hthx_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(helper, item);
    }
}
