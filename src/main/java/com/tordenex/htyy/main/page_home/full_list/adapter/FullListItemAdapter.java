/*
 * Binds one goods cell of the activity grid: image, name, specification, price formatted by
 * BankTools.showRmbMoney, the corner badge view and label tabs. It also registers the add button
 * and the cell body as child-click targets, which FullListAdapter handles.
 */
package com.tordenex.htyy.main.page_home.full_list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.item.GoodsTabsView;

import java.util.List;

public class FullListItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public FullListItemAdapter(List<Goods> data) {
        super(R.layout.re_fullg_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.full2_add, R.id.full2_lyout);
        ImgDown.load((ImageView) helper.getView(R.id.full2_img), item.getImg());
        helper.setText(R.id.full2_name, item.getName());
        helper.setText(R.id.full2_gg, item.getSpecification());
        helper.setText(R.id.full2_price, BankTools.showRmbMoney(item.getSellingPrice()));

        GoodsLeftTopView leftTopView = (GoodsLeftTopView) helper.getView(R.id.full2_timg_view);
        leftTopView.setData(item);
        GoodsTabsView detailTabs = (GoodsTabsView) helper.getView(R.id.full2_tabs);
        detailTabs.setTabs(item.getLabel());

        // full2_error is visible only when quantity is zero or below; for example, quantity 0
        // shows it and quantity 3 hides it. The add click in FullListAdapter checks getStockNum,
        // not quantity.
        if (item.getQuantity() <= 0) {
            helper.setGone(R.id.full2_error, true);
        } else {
            helper.setGone(R.id.full2_error, false);
        }
    }
}
