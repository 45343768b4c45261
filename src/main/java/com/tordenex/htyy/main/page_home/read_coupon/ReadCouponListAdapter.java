/*
 * Renders coupon offers from the re_duih_coupon_item layout: CouponView draws the coupon itself,
 * the cost is formatted by Tools.subZeroAndDot, and the exchange button's text, border and text
 * colour all follow whether my_points covers the cost.
 */
package com.tordenex.htyy.main.page_home.read_coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evil.rlayout.RoundTextView;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.module.coupon.CouponView;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.tools.item.GoodsListButView;

import java.util.List;

public class ReadCouponListAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    public ReadCouponListAdapter(List<CouponItem> data) {
        super(R.layout.re_duih_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        GoodsListButView goods_but_view = helper.getView(R.id.goods_but_view);
        // GoodsListButView gets the holder together with the header layout and the total item
        // count.
        goods_but_view.setData(helper, getHeaderLayout(), getData().size());
        CouponView coupon_view = helper.getView(R.id.coupon_view);
        coupon_view.setData(item);
        RoundTextView coupon_jif_dh = helper.getView(R.id.coupon_jif_dh);
        helper.setText(R.id.coupon_jif_txt, Tools.subZeroAndDot(item.getPoints()));
        // One test, my_points >= points, picks the label and both colours: with 120 points and a
        // cost of 100 the button reads 立即兑换 in C1, with 80 it reads 积分不足 in C4. my_points is
        // filled in by ReadCouponListView before the list reaches this adapter.
        coupon_jif_dh.setText(item.getMy_points() >= item.getPoints() ? "立即兑换" : "积分不足");
        coupon_jif_dh.setStrokeColor(item.getMy_points() >= item.getPoints() ? getContext().getColor(R.color.C1) : getContext().getColor(R.color.C4));
        coupon_jif_dh.setTextColor(item.getMy_points() >= item.getPoints() ? getContext().getColor(R.color.C1) : getContext().getColor(R.color.C4));
    }



}
