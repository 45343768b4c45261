/*
 * Binds each goods row of the herb area list: name, standard, specification, origin, image, labels
 * and price. When pricing is not enabled, the price slot reads 审核中 and the retail price is hidden.
 * Otherwise the retail price is shown struck through only if it is above a selling price greater
 * than 0.009. chr_add and chr_lyout are registered as clickable children for the activity's
 * listener.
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

public class ChRootListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ChRootListAdapter(List<Goods> datasList) {
        super(R.layout.re_ch_item, datasList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.chr_add,R.id.chr_lyout);
        helper.setText(R.id.chr_name, item.getName());
        helper.setText(R.id.chr_cj, "执行标准: "+item.getLicenseNumber());


        helper.setText(R.id.chr_gg, "规格: "+item.getSpecification());
        helper.setText(R.id.chr_xq, "产地: "+item.getOrigin());//产地、产地或者地区
        // This price text is set again below in both branches.
        helper.setText(R.id.chr_prcie,  BankTools.showRmbMoney(item.getSellingPrice()));
        // A selling price that fails to parse leaves xp at 0, which hides the retail price.
        double xp=0;
        try {
            xp=Double.parseDouble(item.getSellingPrice());
        }catch (Exception e){
        }

        if (item.isPriceEnable()) {
            helper.setText(R.id.chr_prcie, BankTools.showRmbMoney(item.getSellingPrice()));
            // The retail view is shown here first; the inner check below decides whether it
            // finally stays visible.
            helper.setGone(R.id.chr_yprice, true);
            // For example, selling "12" with retail 15 shows 15 struck through, while retail 12 or
            // a selling price of 0 hides it.
            if (item.isPriceEnable() && item.getRetailPrice() != null && xp >0.009 && item.getRetailPrice() >xp) {
                TextView textView = helper.getView(R.id.chr_yprice);
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.chr_yprice, BankTools.showRmbMoney(item.getRetailPrice()));
                helper.setGone(R.id.chr_yprice,true);
            }else {
                helper.setGone(R.id.chr_yprice,false);
            }
        } else {
            helper.setText(R.id.chr_prcie, "审核中");
            helper.setGone(R.id.chr_yprice, false);
        }




        ImgDown.load((ImageView) helper.getView(R.id.chr_img), item.getImg());
        GoodsTabsView good_tabs = helper.getView(R.id.chr_tabs);
        good_tabs.setTabs(item.getGoodsLabel());
    }
}
