/*
 * Binds each Goods row to the re_diy_item layout. All view filling is delegated to
 * GoodsItemClass.setNewGoodsItem.
 */
package com.tordenex.htyy.main.page_home.ladan_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class LadanListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public LadanListAdapter(List<Goods> data) {
        // The caller supplies the starting data list, which may be empty.
        super(R.layout.re_diy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemClass.setNewGoodsItem(helper, item);
    }
}
