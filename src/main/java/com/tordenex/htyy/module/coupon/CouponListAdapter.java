/*
 * Binds each CouponItem into a CouponView row. A single state string, empty by default, is pushed
 * to every row and decides how each row shows its count and status badge. Each row's
 * GoodsListButView also receives the holder, the header layout and the total item count.
 */
package com.tordenex.htyy.module.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.tools.item.GoodsListButView;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

    public CouponListAdapter(List<CouponItem> data) {
        super(R.layout.re_coupon_item, data);
    }

    /**
     * Applies to all rows, but setState alone does not rebind rows already on screen.
     */
    private String state_xx = "";

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        GoodsListButView goodsListButView = helper.getView(R.id.goods_but_view);

        goodsListButView.setData(helper, getHeaderLayout(), getData().size());

        CouponView couponView = helper.getView(R.id.coupon_view);
        // Must precede setData, because setData reads the state while filling the row.
        couponView.setState(state_xx);
        couponView.setData(item);

    }

    public void setState(String state_xx) {
        this.state_xx = state_xx;
    }


}
