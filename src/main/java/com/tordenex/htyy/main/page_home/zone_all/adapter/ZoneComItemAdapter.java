/*
 * Renders one goods row inside a fixed bundle card: image, name, maker, spec, expiry, fixed buy
 * quantity, a corner badge and the price. Its only registered click target is the row layout, so a
 * parent adapter can treat any child click as a tap on that goods.
 */
package com.tordenex.htyy.main.page_home.zone_all.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsLeftTopView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

public class ZoneComItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneComItemAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_zone_com_iitem, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods goods) {
        // The parent's item-child listener receives this click; no other view in the row is
        // registered.
        helper.addOnClickListener(R.id.re_zonm_item_lyout);

        ImageView imageView = helper.getView(R.id.re_zonm_item_img);
        ImgDown.load(imageView, goods.getImg());
        helper.setText(R.id.re_zonm_item_name, goods.getName());
        helper.setText(R.id.re_zonm_item_cj, goods.getManufacturerName());
        // setVisible hides with INVISIBLE rather than GONE, so an empty maker keeps its space and
        // rows stay aligned.
        helper.setVisible(R.id.re_zonm_item_cj, !TextUtils.isEmpty(goods.getManufacturerName()));
        // The prefixed text is set even when the spec is empty; the next line then hides it.
        helper.setText(R.id.re_zonm_item_gg, "规格:" + goods.getSpecification());
        helper.setVisible(R.id.re_zonm_item_gg, !TextUtils.isEmpty(goods.getSpecification()));
        helper.setText(R.id.re_zonm_item_xq, "效期:" + goods.getExpirationDate());
        helper.setVisible(R.id.re_zonm_item_xq, !TextUtils.isEmpty(goods.getExpirationDate()));
        // The count comes from fixed_buy, which this row only displays.
        helper.setText(R.id.re_zonm_item_num, "x" + goods.getFixed_buy());
        GoodsLeftTopView view = helper.getView(R.id.re_zonm_timg_view);
        view.setData(goods);
        // When price display is not enabled, the literal status text replaces the selling price.
        if (goods.isPriceEnable()) {
            helper.setText(R.id.re_zonm_item_price, BankTools.showRmbMoney(goods.getSellingPrice()));
        } else {
            helper.setText(R.id.re_zonm_item_price, "审核中");
        }

    }
}
