/*
 * Binds goods to image, name and price cells of a grid; it registers no click ids, so taps are
 * handled by the host.
 */
package com.tordenex.htyy.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

/**
 * Goods cell of the goods floor's four-column grid: image, name and price.
 */
public class HomeCommButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeCommButAdapter(List<Goods> data) {
        super(R.layout.item_home_comm_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load((ImageView) helper.getView(R.id.comm_goods_img), item.getImg());
        helper.setText(R.id.comm_goods_name, item.getName());
        // Goods whose price is not enabled show 审核中 instead of the amount formatted by
        // BankTools.showRmbMoney.
        helper.setText(R.id.comm_goods_price, item.isPriceEnable() ? BankTools.showRmbMoney(item.getSellingPrice()) : "审核中");
    }
}
