package com.tordenex.htyy.main.page_home.home.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

/**
 * Single-column goods row, bound like every goods list row by GoodsItemClass (child clicks:
 * regmn_add, regmn_lyout).
 */
public class HomeButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeButAdapter(List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(helper, item);
    }
}
