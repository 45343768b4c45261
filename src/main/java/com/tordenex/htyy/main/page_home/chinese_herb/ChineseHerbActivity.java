/*
 * Screen for the Chinese herb goods area. It sets its title and has ChRootListView start loading
 * as soon as the view is found. It then listens for taps on list rows: the add control opens
 * GoodsAddPop for that goods and the row body opens GoodsDetailActivity. Both paths first reject
 * goods with id 0 by showing a toast.
 */
package com.tordenex.htyy.main.page_home.chinese_herb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.chinese_herb.view.ChRootListView;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;

public class ChineseHerbActivity extends BaseXActivity  {
    public static void start(Context context) {
        context.startActivity(new Intent(context,ChineseHerbActivity.class));
    }
    private ChRootListView ch_root_view;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("中药专区");
    }

    @Override
    protected void initView() {
        super.initView();
        ch_root_view = findViewById(R.id.ch_root_view);
        // No id is needed here, so loading starts straight away, unlike on the brand screen.
        ch_root_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        ch_root_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods is read from the list view's adapter data at the tapped position.
                Goods goods = (Goods) (ch_root_view.getAdapter().getData().get(position));
                switch (view.getId()) {
                    // chr_add and chr_lyout are the same ids that ChRootListAdapter registers as
                    // clickable children.
                    case R.id.chr_add:
                        // Adding is checked only against id 0 here, not with the clickable test
                        // the brand screen uses.
                        if (goods.getId() == 0) {
                            CmToast.showLong(ChineseHerbActivity.this, "未查询到商品信息");
                            return;
                        }

                        GoodsAddPop goodsAddPop = new GoodsAddPop(ChineseHerbActivity.this, GoodsAddPop.setData(goods));
                        goodsAddPop.show();
                        break;
                    case R.id.chr_lyout:
                        if (goods.getId() == 0) {
                            CmToast.showLong(ChineseHerbActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(ChineseHerbActivity.this, goods.getId());
                        break;
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return (R.layout.activity_chainese_herb);
    }
}
