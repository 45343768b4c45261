/*
 * Binds one goods item of a flash-sale grid: its image, current price, crossed-out price, name and
 * specification. It also feeds the whole item to a badge view. Both prices are formatted by
 * BankTools.showRmbMoney before display.
 */
package com.tordenex.htyy.main.page_home.home.view.ms_list;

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

public class HomeMsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {


    public HomeMsAdapter( List<HomeXGoods> data) {
        super(R.layout.item_skill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImgDown.load_home_goods300(( ImageView)helper.getView(R.id.iv_img),item.pic);
        helper.setText(R.id.tv_price,  BankTools.showRmbMoney(item.price));
        // crossed_price goes into tv_price_0, the view that the next line strikes through.
        helper.setText(R.id.tv_price_0,  BankTools.showRmbMoney(item.crossed_price));
        // This runs on every bind. setFlags adds strike-through to the paint's existing
        // flags.
        TextView kk= helper.getView(R.id.tv_price_0);kk.getPaint().setFlags(kk.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);

        // GoodsLeftTopView receives the whole item rather than single fields and decides for
        // itself what to show.
        GoodsLeftTopView timg=helper.getView(R.id.goods_timg_view);
        timg.setData(item);
    }
}
