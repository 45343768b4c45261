/*
 * Binds one HomeXGoods into an item_skillx_goods cell: image, price, struck-through crossed price,
 * name, specification and the top-left badge view.
 */
package com.tordenex.htyy.main.page_home.home.view.msx_list;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class HomeXMsAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public HomeXMsAdapter(List<HomeXGoods> data) {
        super(R.layout.item_skillx_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        ImgDown.load_home_goods300(helper.getView(R.id.iv_img),item.pic);
        // Both prices go through showRmbMoney so they share one money format.
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        helper.setText(R.id.tv_price_0, BankTools.showRmbMoney(item.crossed_price));
        // Recycled holders run this again; OR-ing a flag that is already set leaves the flags
        // unchanged.
        TextView tv_price_0 = helper.getView(R.id.tv_price_0); //中划线
        // Strike-through is added to the paint's existing flags, so flags set earlier on
        // this paint (such as anti-aliasing) are kept.
        tv_price_0.getPaint().setFlags(tv_price_0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_model,item.specification);
        // The badge view is handed the whole item rather than single fields.
        GoodsLeftTopView goodsLeftTopView=helper.getView(R.id.goods_timg_view);
        goodsLeftTopView.setData(item);
    }

}
