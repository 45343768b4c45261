/*
 * Binds HomeItem coupons to cells with image, name and claim state.
 */
package com.tordenex.htyy.main.page_home.home.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.tools.ImgDown;

import java.util.List;

/**
 * Coupon card of the home coupon strip: image, name and 领取/已领取 (receive == 1).
 */
public class HomeCoupAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public HomeCoupAdapter(List<HomeItem> data) {
        super(R.layout.item_home_coup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImgDown.load((ImageView) helper.getView(R.id.coup_img), item.img);
        // A null name becomes empty text so the recycled cell is cleared.
        helper.setText(R.id.coup_name, item.name == null ? "" : item.name);
        // Only receive == 1 counts as claimed; 0, or any other value, shows 立即领取.
        helper.setText(R.id.coup_state, item.receive == 1 ? "已领取" : "立即领取");
    }
}
