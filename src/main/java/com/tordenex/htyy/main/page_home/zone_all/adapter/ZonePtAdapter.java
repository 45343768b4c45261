/*
 * Binds one group-buy goods row. It shows the picture, name, spec, maker and expiry, then the
 * group price, or 审核中 when pricing is not enabled. It also shows the struck-through selling price,
 * the joined count, the chosen quantity and the join label.
 */
package com.tordenex.htyy.main.page_home.zone_all.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZPtListBean;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

/**
 * Group-buy goods: group price, joined people, quantity (re_zpt_remove / re_zpt_edt / re_zpt_add)
 * and the join button re_zpt_ok; those four reach the item-child listener.
 */
public class ZonePtAdapter extends BaseQuickAdapter<ZPtListBean, BaseViewHolder> {
    public ZonePtAdapter(List<ZPtListBean> data) {
        super(R.layout.re_zone_pt_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtListBean item) {
        // Registering the four child ids on each bind lets the item-child listener tell add, edit,
        // remove and join apart.
        helper.addOnClickListener(R.id.re_zpt_add, R.id.re_zpt_edt, R.id.re_zpt_remove, R.id.re_zpt_ok);
        ImgDown.load((ImageView) helper.getView(R.id.re_zpt_img), item.picture);
        helper.setText(R.id.re_zpt_name, item.name);
        helper.setText(R.id.re_zpt_gg, "规格: " + item.specification);
        helper.setText(R.id.re_zpt_cj, item.manufacturer_name);
        helper.setText(R.id.re_zpt_xq, "效期: " + item.expiration_date);
        helper.setText(R.id.re_zpt_price, item.priceEnable ? BankTools.showRmbMoney(item.price) : "审核中");
        TextView old = helper.getView(R.id.re_zpt_yprice);
        old.setText(BankTools.showRmbMoney(item.selling_price));
        // Adding the strike flag with OR keeps the paint's other flags.
        old.getPaint().setFlags(old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // setGone shows the old price only when priceEnable is true, so it never sits next to 审核中.
        helper.setGone(R.id.re_zpt_yprice, item.priceEnable);
        // Joined people count real plus virtual joins: 3 actual and 2 virtual of 10 reads 已拼5/10人.
        helper.setText(R.id.re_zpt_people, "已拼" + (item.people_number_actual + item.people_number_virtual) + "/" + item.people_number + "人");
        // num is turned into a String so setText does not take the int as a string resource id.
        helper.setText(R.id.re_zpt_edt, String.valueOf(item.num));
        helper.setText(R.id.re_zpt_ok, item.is_join ? "再次参团" : "立即参团");
    }
}
