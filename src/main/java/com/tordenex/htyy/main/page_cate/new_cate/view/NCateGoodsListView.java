package com.tordenex.htyy.main.page_cate.new_cate.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.main.page_cate.new_cate.adapter.NCateRightAdapter;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsAutoListView;

import java.util.ArrayList;

/**
 * Goods of the chosen category (right side of the category page): the GoodsAutoListView query
 * shown in the category rows (cate_add / cate_lyout clickable).
 */
public class NCateGoodsListView extends GoodsAutoListView {
    public NCateGoodsListView(Context context) {
        super(context);
    }

    public NCateGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new NCateRightAdapter(new ArrayList<>());
    }
}
