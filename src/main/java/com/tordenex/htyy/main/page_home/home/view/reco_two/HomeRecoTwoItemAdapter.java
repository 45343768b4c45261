/*
 * Binds one goods cell of the two-column grid: image, name, specification, corner tag and prices.
 * Every cell's height is forced to the value given at construction. The price text follows the
 * goods' priceEnable flag, and a struck-through crossed price shows only when it is above a real
 * price.
 */
package com.tordenex.htyy.main.page_home.home.view.reco_two;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;

import java.util.List;

public class HomeRecoTwoItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    /**
     * Cell height in pixels, taken from the host grid's measured height; it stays 0 until one is
     * passed in.
     */
    int reh = 0;

    public HomeRecoTwoItemAdapter(@Nullable List<HomeXGoods> data, int reh) {
        super(R.layout.re_reco_two_items, data);
        this.reh = reh;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        LinearLayout re_rco_lyout = helper.getView(R.id.re_rco_lyout);
        // The cast holds because the cell sits in a RecyclerView that uses a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) re_rco_lyout.getLayoutParams();
        layoutParams.height = reh;
        re_rco_lyout.setLayoutParams(layoutParams);

        ((GoodsAllImgView) helper.getView(R.id.re_rco_img)).setData(item);
        helper.setText(R.id.re_rco_name, item.name);
        helper.setText(R.id.re_rco_des, item.specification);
        ((GoodsLeftTopView) helper.getView(R.id.goods_timg_view)).setData(item);
        double price = 0.0;
        double zwPrice = 0.0;
        // On a parse failure the values keep what they had: if price parses but crossed_price
        // fails, price keeps its value and zwPrice stays 0.0, which hides the crossed price.
        try {
            price = Double.parseDouble(item.price);
            zwPrice = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
        }

        if (item.priceEnable) {
            helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(price));
        } else {
            helper.setText(R.id.re_rco_price, "审核中");
        }

        // The crossed price shows only when the price is enabled, above 0.009 and below the
        // crossed price: price "9.9" with crossed "12" shows the crossed price struck through,
        // while crossed "9.9" or a price of "0" hides it.
        if (!(item.priceEnable && price > 0.009 && zwPrice > price)) {
            // setGone with false hides the view as GONE; with true it shows it.
            helper.setGone(R.id.re_rco_price_0, false);
        } else {
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(zwPrice));
            TextView view_goods_item_price_no = helper.getView(R.id.re_rco_price_0);
            view_goods_item_price_no.getPaint().setFlags(view_goods_item_price_no.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.re_rco_price_0, true);
        }


    }
}
