/*
 * RecyclerView adapter built on BaseQuickAdapter that renders CouponItem rows from the
 * re_coupon_item layout.
 */
package com.tordenex.htyy.module.place.pop;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.module.coupon.CouponView;
import com.tordenex.htyy.tools.item.GoodsListButView;

import java.util.List;

public class SureCouAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    public SureCouAdapter(@Nullable List<CouponItem> data) {
        super(R.layout.re_coupon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        GoodsListButView view = helper.getView(R.id.goods_but_view);
        // The button view receives the holder, the header layout and the current list size rather
        // than the coupon, so it works from the row's place in the list; the coupon view gets the
        // item itself.
        view.setData(helper, getHeaderLayout(), getData().size());
        CouponView couponView = helper.getView(R.id.coupon_view);
        couponView.setData(item);
    }


}
