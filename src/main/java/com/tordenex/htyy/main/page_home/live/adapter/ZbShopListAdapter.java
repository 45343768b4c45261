/*
 * Multi-type goods list in which each row's type picks its layout. The layout's root must be the
 * custom view that convert casts to, and that view binds itself from the holder and the item.
 */
package com.tordenex.htyy.main.page_home.live.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.main.page_home.live.bean.VideoPShopBean;
import com.tordenex.htyy.main.page_home.live.view.LiveGoodsView;
import com.tordenex.htyy.main.page_home.live.view.LiveGoodsZuheView;

import java.util.List;

/**
 * Live room goods list: goods rows (GOODS, LiveGoodsView, child click re_zbs_ok) and combination
 * rows (ZUHE, LiveGoodsZuheView, child click re_zbs_zuhe_ok).
 */
public class ZbShopListAdapter extends BaseMultiItemQuickAdapter<VideoPShopBean, BaseViewHolder> {

    public ZbShopListAdapter(List<VideoPShopBean> data) {
        super(data);
        // Each type must be registered with its layout here so rows of that type can be inflated.
        addItemType(VideoPShopBean.GOODS, R.layout.item_zb_shop_goods);
        addItemType(VideoPShopBean.ZUHE, R.layout.item_zb_shop_zuhe);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPShopBean item) {
        // Each cast assumes the matching layout's root is that view class, otherwise it throws
        // ClassCastException. Any type other than ZUHE goes to the goods view.
        if (item.getItemType() == VideoPShopBean.ZUHE) {
            ((LiveGoodsZuheView) helper.itemView).setData(helper, item);
        } else {
            ((LiveGoodsView) helper.itemView).setData(helper, item);
        }
    }
}
