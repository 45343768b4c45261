package com.tordenex.htyy.main.page_home.home.view.reco;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

/**
 * Binds one product cell in the three-column grid: image, name, specification, corner badge via
 * GoodsLeftTopView, and price. The current price is shown only when priceEnable is true; otherwise
 * the cell shows review-pending text. The crossed-out original price appears only when it is
 * higher than a positive price.
 */
public class HomeRecoItemAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {

    public HomeRecoItemAdapter(List<HomeXGoods> data) {
        super(R.layout.re_reco_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImgDown.load(((ImageView) helper.getView(R.id.re_rco_img)), item.pic);
        helper.setText(R.id.re_rco_name, item.name);
        helper.setText(R.id.re_rco_des, item.specification);
        GoodsLeftTopView leftTopView = helper.getView(R.id.goods_timg_view);
        leftTopView.setData(item);

        double price = 0;
        double crossed_price = 0;
        try {
            // Price is parsed before crossed_price, so if only crossed_price fails to parse, price
            // keeps its value and crossed_price stays 0, which hides the struck price.
            price = Double.parseDouble(item.price);
            crossed_price = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {
        }


        if (item.priceEnable) {
            helper.setText(R.id.re_rco_price, BankTools.showRmbMoney(price));
        } else {
            helper.setText(R.id.re_rco_price, "审核中");
        }

        // Needs a price of at least about one cent and a crossed price above it: price "9.90" with
        // crossed "12.00" shows 12.00 struck through, while crossed "9.90" hides it.
        if (item.priceEnable && (price > 0.009) && crossed_price > price) {
            helper.setText(R.id.re_rco_price_0, BankTools.showRmbMoney(crossed_price));
            TextView crossed = helper.getView(R.id.re_rco_price_0);
            // The strike flag is added with OR and never removed; the other branch hides the view
            // instead of clearing the flag.
            crossed.getPaint().setFlags(crossed.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.re_rco_price_0, true);
        } else {
            helper.setGone(R.id.re_rco_price_0, false);
        }
    }
}
