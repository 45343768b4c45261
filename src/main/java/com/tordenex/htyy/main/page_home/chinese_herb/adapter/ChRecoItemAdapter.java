/*
 * Binds one goods card in a horizontal recommendation strip: image, name, maker, specification and
 * selling price. The retail price is shown struck through only when it is a real discount. The add
 * button and the card are registered as clickable children so the listener set in ChRecoAdapter
 * receives their taps.
 */
package com.tordenex.htyy.main.page_home.chinese_herb.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.item.GoodsTabsView;

import java.util.List;

public class ChRecoItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ChRecoItemAdapter(List<Goods> datasList) {
        super(R.layout.re_ch_reco_items, datasList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.re_chro_add,R.id.re_chro_lyout);
        ImgDown.load((ImageView) helper.getView(R.id.re_chro_img), item.getImg());
        helper.setText(R.id.re_chro_name, item.getName());
        helper.setText(R.id.re_chro_gs, item.getManufacturerName());
        helper.setText(R.id.re_chro_gg, item.getSpecification());
        helper.setText(R.id.re_chro_price, BankTools.showRmbMoney(item.getSellingPrice()));
        // Both values start at 0, so a selling price that fails to parse leaves xp at 0, which
        // keeps the retail price hidden.
        double y_price=0,xp=0;
        try {
            xp=Double.parseDouble(item.getSellingPrice());
            y_price=item.getRetailPrice();
        }catch (Exception e){
        }
        // The old price shows only when pricing is enabled, the selling price is above 0.009 and
        // the retail price is higher. For example, selling "8.5" with retail 10.0 shows it, while
        // retail 8.0 hides it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && xp >0.009 && y_price >xp) {
            helper.setText(R.id.re_chro_price_0, BankTools.showRmbMoney(item.getRetailPrice()));
            helper.setGone(R.id.re_chro_price_0,true);
        }else {
            helper.setGone(R.id.re_chro_price_0,false);
        }
        TextView textView = helper.getView(R.id.re_chro_price_0);
        // The strike-through flag is set on every bind, whether the view is visible or not.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GoodsTabsView re_tabs = helper.getView(R.id.re_tabs);
        re_tabs.setTabs(item.getGoodsLabel());
    }
}
