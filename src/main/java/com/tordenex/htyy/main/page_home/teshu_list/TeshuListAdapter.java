/*
 * Binds each Goods in the special-zone list to the re_diy_item layout and leaves all field filling
 * to GoodsItemClass.setNewGoodsItem.
 */
package com.tordenex.htyy.main.page_home.teshu_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class TeshuListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public TeshuListAdapter(List<Goods> data) {
        super(R.layout.re_diy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(helper, item);
    }
}
