/*
 * Renders one goods row for a bundle whose quantities the buyer edits in place; the quantity comes
 * from the goods' limit_number rather than a fixed buy count. Minus, the quantity field, plus and
 * the row layout are all registered as click targets, and the parent adapter's listener switches
 * on their view IDs to change limit_number and rebind this row.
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
import com.tordenex.htyy.tools.Tools;

import java.util.List;

public class ZoneComItemNewAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneComItemNewAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_zone_com_new_iitem, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods goods) {
        // ZoneComListAdapter and ZoneComNewAdapter switch on exactly these four IDs; a new control
        // needs its ID added here and a case there.
        helper.addOnClickListener(R.id.re_zonm_item_minus, R.id.re_zonm_item_edt, R.id.re_zonm_item_add, R.id.re_zonm_item_lyout);

        ImageView imageView = helper.getView(R.id.re_zonm_item_img);
        ImgDown.load(imageView, goods.getImg());
        helper.setText(R.id.re_zonm_item_name, goods.getName());
        helper.setText(R.id.re_zonm_item_cj, goods.getManufacturerName());
        helper.setVisible(R.id.re_zonm_item_cj, !TextUtils.isEmpty(goods.getManufacturerName()));
        helper.setText(R.id.re_zonm_item_gg, "规格:" + goods.getSpecification());
        helper.setVisible(R.id.re_zonm_item_gg, !TextUtils.isEmpty(goods.getSpecification()));
        helper.setText(R.id.re_zonm_item_xq, "效期:" + goods.getExpirationDate());
        helper.setVisible(R.id.re_zonm_item_xq, !TextUtils.isEmpty(goods.getExpirationDate()));
        // The "x" label and the edit field read the same limit_number, so one rebind after a
        // parent change refreshes both.
        helper.setText(R.id.re_zonm_item_num, "x" + Tools.subZeroAndDot(goods.getLimit_number()));
        helper.setText(R.id.re_zonm_item_edt, Tools.subZeroAndDot(goods.getLimit_number()));
        // The badge view takes the whole goods object and decides its own content.
        GoodsLeftTopView view = helper.getView(R.id.re_zonm_timg_view);
        view.setData(goods);

        // Without price enablement the literal status text is shown, even though the quantity
        // controls stay active.
        if (goods.isPriceEnable()) {
            helper.setText(R.id.re_zonm_item_price, BankTools.showRmbMoney(goods.getSellingPrice()));
        } else {
            helper.setText(R.id.re_zonm_item_price, "审核中");
        }

    }
}
