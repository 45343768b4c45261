/*
 * Displays a goods list inside a zone with an optional background color. The list view loads its
 * data in initData from a newly created GoodsWords query object. Row child clicks go one of two
 * ways: the add button opens a GoodsAddPop for the item when GoodsItemClass allows it, and the row
 * body opens the goods detail page unless the goods id is 0.
 */
package com.tordenex.htyy.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.zone_all.view.ZoneShenquanListView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.item.GoodsItemClass;

/**
 * 神券专区
 */
public class ZoneShenquanFragment extends ZoneBaseFragment{

    private ZoneShenquanListView view_shenquan_goods;
    private GoodsWords words;
    private String groupId;
    private String color;
    private LinearLayout view_shenquan_lyout;

    public static ZoneShenquanFragment newInstance(String color) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("color", color);
        ZoneShenquanFragment fragment = new ZoneShenquanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreate(View view){
        super.initCreate(view);
        // Created before initData uses it. No field of it is changed in this class, so upData
        // receives it exactly as constructed.
        words = new GoodsWords();
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = (String) arguments.getSerializable("groupId");
            color = (String) arguments.getSerializable("color");
        }
    }

    @Override
    protected void initView(){
        super.initView();
        view_shenquan_lyout = findViewById(R.id.view_shenquan_lyout);
        view_shenquan_goods = findViewById(R.id.view_shenquan_goods);

        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException on any non-empty string it cannot
            // parse.
            view_shenquan_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        view_shenquan_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the list adapter holds only Goods rows.
                Goods goods = (Goods) view_shenquan_goods.getAdapter().getData().get(position);

                switch (view.getId()){
                    case R.id.regmn_add:
                        // When GoodsItemClass reports the goods as not clickable, the tap is
                        // dropped with no feedback.
                        if (!GoodsItemClass.isGoodsClickable(goods)) {
                            return;
                        }
                        GoodsAddPop addCartPop = new GoodsAddPop(getContext(), GoodsAddPop.setData(goods));
                        addCartPop.show();
                        break;

                    case R.id.regmn_lyout:
                        // An id of 0 is treated as missing goods: a long toast is shown instead of
                        // opening the detail page.
                        if (goods.getId() == 0) {
                            CmToast.showLong(getContext(), "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData(){
        super.initData();
        view_shenquan_goods.upData(words);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shenquan_goods;
    }
}
