/*
 * Shows a list of Goods in the re_diy_item layout and hands all row binding to
 * GoodsItemClass.setNewGoodsItem.
 */
package com.tordenex.htyy.main.page_home.diy_room.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class DiyListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public DiyListAdapter(List<Goods> data) {
        super(R.layout.re_diy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // 相同商品样式
        GoodsItemClass.setNewGoodsItem(helper, item);
    }
}
