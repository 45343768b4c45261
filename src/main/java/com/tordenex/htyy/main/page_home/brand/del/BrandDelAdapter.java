/*
 * Binds each Goods of a brand's list to the re_goods_list row layout and leaves all field binding
 * to GoodsItemClass.setNewGoodsItem, so these rows match other lists that use that helper.
 */
package com.tordenex.htyy.main.page_home.brand.del;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.item.GoodsItemClass;

import java.util.List;

public class BrandDelAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public BrandDelAdapter( List<Goods> datasList) {
        super(R.layout.re_goods_list, datasList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {

        GoodsItemClass.setNewGoodsItem(helper,item);
    }

}
