package com.tordenex.htyy.main.page_home.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

/**
 * Goods rows of the zone lists (the common goods card; regmn_add / regmn_lyout reach the
 * item-child listener).
 */
public class ZoneGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ZoneGoodsAdapter(List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(helper, item);
    }
}
