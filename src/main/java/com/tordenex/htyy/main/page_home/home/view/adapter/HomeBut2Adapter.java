/*
 * Binds goods to two-column cells and reports taps on the cell body and on the add button as child
 * clicks for the host to handle.
 */
package com.tordenex.htyy.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsAddView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

/**
 * Two-column goods cell: image, name, specification, price and add button (child clicks:
 * home_but_lyout, home_but_add).
 */
public class HomeBut2Adapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeBut2Adapter(List<Goods> data) {
        super(R.layout.item_home_but2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Registered on every bind, so each recycled holder keeps both child ids clickable.
        helper.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);
        ImgDown.load((ImageView) helper.getView(R.id.home_but_img), item.getImg());
        helper.setText(R.id.home_but_name, item.getName());
        helper.setText(R.id.home_but_gg, "规格: " + item.getSpecification());
        // When the price is not enabled, 审核中 replaces the amount; the add icon that follows
        // depends on whether the goods can be bought.
        helper.setText(R.id.home_but_price, item.isPriceEnable() ? BankTools.showRmbMoney(item.getSellingPrice()) : "审核中");
        ((GoodsAddView) helper.getView(R.id.home_but_add)).showAddView(item, 1);
    }
}
