/*
 * Binds each Goods row of the more-list into the re_goods_list layout and leaves all field filling
 * to GoodsItemClass.setNewGoodsItem.
 */
package com.tordenex.htyy.main.page_home.home.more;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class MoreListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public MoreListAdapter(List<Goods> beans) {
        super(R.layout.re_goods_list, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        tyListSet(helper, item);

    }

    private void tyListSet(BaseViewHolder helper, Goods item) {
         GoodsItemClass.setNewGoodsItem(helper, item);
    }




}
