/*
 * Binds each coupon item to the re_cou_shop_list row. It formats the denomination as money and
 * adds labelled lines for the scope and the usage period.
 */
package com.tordenex.htyy.module.coupon_shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.CouponShopItem;
import com.tordenex.htyy.tools.BankTools;

import java.util.List;

public class CoushopListAdapter extends BaseQuickAdapter<CouponShopItem, BaseViewHolder> {

    public CoushopListAdapter(List<CouponShopItem> data) {
        super(R.layout.re_cou_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponShopItem item) {
        holder.setText(R.id.coush_price, BankTools.showMoney(item.denomination));
        holder.setText(R.id.coush_type, item.title);
        holder.setText(R.id.coush_name, item.name);
        holder.setText(R.id.coush_msg, "适用范围: " + item.description);
        // When the start and end dates are equal, only the start date is shown. Otherwise both
        // dates are joined by "至".
        holder.setText(R.id.coush_time, "使用时间: " +
                (item.useStartDate.equals(item.useEndDate) ? item.useStartDate : item.useStartDate + "至" + item.useEndDate));
    }

}
