/*
 * Binds each Goods to a re_cate_list row. The row gets name, maker, spec and expiry text, helper
 * views for type, corner badge, image and tabs, and three price fields whose visibility depends on
 * the goods' price data. Taps on the add button and on the row layout are registered as child
 * clicks, so the adapter's item-child listener receives them.
 */
package com.tordenex.htyy.main.page_cate.new_cate.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.TimeTools;
import com.tordenex.htyy.tools.item.GoodsAllImgView;
import com.tordenex.htyy.tools.item.GoodsTabsView;
import com.tordenex.htyy.tools.item.GoodsTypeView;

import java.util.List;

public class NCateRightAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public NCateRightAdapter(List<Goods> data) {
        super(R.layout.re_cate_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Goods goods) {

        // Registering these ids routes taps on them to the adapter's OnItemChildClickListener,
        // which tells them apart by view id.
        baseViewHolder.addOnClickListener(R.id.cate_add,R.id.cate_lyout);
        baseViewHolder.setText(R.id.cate_name, goods.getName());
        baseViewHolder.setText(R.id.cate_cj, goods.getManufacturerName());
        baseViewHolder.setText(R.id.cate_gg, "规格: " + goods.getSpecification());
        baseViewHolder.setText(R.id.cate_xq, "效期: " + goods.getExpirationDate());


        ((GoodsTypeView) baseViewHolder.getView(R.id.goods_type_view)).setMarginTop(3);
        ((GoodsTypeView) baseViewHolder.getView(R.id.goods_type_view)).setData(goods);
        ((GoodsLeftTopView) baseViewHolder.getView(R.id.cate_timg_view)).setData(goods);


        //判断有效期是否近期展示  效期近展示
        TimeTools.isGoodsSoon(goods, baseViewHolder.getView(R.id.cate_xq_img));

        // When isPriceEnable is false, the selling price is replaced by the under-review text.
        if (goods.isPriceEnable()) {
            baseViewHolder.setText(R.id.cate_prcie, BankTools.showRmbMoney(goods.getSellingPrice()));
        } else {
            baseViewHolder.setText(R.id.cate_prcie, "审核中");
        }
        //商品价格相关
        double g_price = 0;
        // A selling price that fails to parse leaves g_price at 0, which hides the retail price
        // below.
        try {
            g_price = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {
        }
        //零售价
        if (goods.isPriceEnable() && goods.getRetailPrice() != null && g_price > 0.009 && goods.getRetailPrice() > g_price) {
            // The retail price shows only when prices are enabled, it is set, the selling price is
            // above 0.009 and retail exceeds it. For example, selling "12.50" with retail 15 shows
            // 15 struck through, while retail 12 hides it.
            baseViewHolder.setText(R.id.cate_yprice, BankTools.showRmbMoney(goods.getRetailPrice().doubleValue()));
            ((TextView) baseViewHolder.getView(R.id.cate_yprice)).getPaint().setFlags(((TextView) baseViewHolder.getView(R.id.cate_yprice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // setGone(id, true) makes the view visible, and false sets it GONE.
            baseViewHolder.setGone(R.id.cate_yprice, true);
        } else {
            baseViewHolder.setGone(R.id.cate_yprice, false);
        }
        //折扣价
        if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getAfter_discount_price())) {
            // The discount text is shown exactly as given, without money formatting, and only
            // while prices are enabled.
            baseViewHolder.setText(R.id.cate_cprice, goods.getAfter_discount_price());
            baseViewHolder.setVisible(R.id.cate_cprice, true);
        } else {
            baseViewHolder.setGone(R.id.cate_cprice, false);
        }

        ((GoodsAllImgView) baseViewHolder.getView(R.id.cate_img)).setData(goods);
        ((GoodsTabsView) baseViewHolder.getView(R.id.cate_tabs)).setTabs(goods.getLabel());
    }
}
