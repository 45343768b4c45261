/*
 * Binds flash-sale goods into a horizontal strip and sizes each card to a quarter of the screen
 * width, so four cards fill the row. It fills the same item layout as HomeMsAdapter, but shows the
 * picture through GoodsAllImgView, which is given the whole item.
 */
package com.tordenex.htyy.main.page_home.home.view.ms_list;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXGoods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;

import java.util.List;

public class HomeMsScrollAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {


    public HomeMsScrollAdapter(List<HomeXGoods> data) {
        super(R.layout.item_skill_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        try{
            LinearLayout ly= helper.getView(R.id.skill_lyout);
            // The division is done on integers before the result becomes a float: a 1081 px screen
            // gives 270 px per card, and the leftover pixel is dropped.
            float dpWidth = mContext.getResources().getDisplayMetrics().widthPixels/4;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) ly.getLayoutParams();
            lp.width= (int)dpWidth;
            ly.setLayoutParams(lp);
        }catch (Exception ex){
            LogUtils.e(ex);
        }

        GoodsAllImgView img =helper.getView(R.id.iv_img);
        img.setData(item);
        helper.setText(R.id.tv_price,  BankTools.showRmbMoney(item.price));
        helper.setText(R.id.tv_price_0,  BankTools.showRmbMoney(item.crossed_price));
        // The flag is ORed in, so the paint keeps its other flags.
        TextView kk= helper.getView(R.id.tv_price_0);kk.getPaint().setFlags(kk.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);
        GoodsLeftTopView timg=helper.getView(R.id.goods_timg_view);
        timg.setData(item);
    }
}
