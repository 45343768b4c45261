/*
 * A screen that shows a GoodsAutoListView filtered by a GoodsWords object built in initData. Taps
 * on a row's child views either open the goods detail page or open GoodsAddPop for that goods
 * item. Row data is always read back from the list view's adapter at the tapped position.
 */
package com.tordenex.htyy.main.page_home.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.goods.Goods;
import com.tordenex.htyy.main.page_home.goods_list.GoodsAddPop;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsAutoListView;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.tools.item.GoodsItemClass;

public class ExcListActivity extends BaseXActivity {


    private GoodsAutoListView exc_goods_view;

    /**
     * Opens this screen with no extras; all of its data comes from the fixed filter.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, ExcListActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exc_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("换购活动");
    }

    @Override
    protected void initView() {
        super.initView();
        exc_goods_view = findViewById(R.id.exc_goods_view);
    }

    private GoodsWords words;

    @Override
    protected void initData() {
        super.initData();
        words = new GoodsWords();
        // columnType and customizedLabel are both set to 15 before the filter is handed to the
        // list view.
        words.columnType = 15;
        words.customizedLabel = 15;
        exc_goods_view.setData(words);
    }

    @Override
    protected void initListener() {
        super.initListener();
        exc_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's data is read from the adapter's current list at the tapped position
                // and cast to Goods.
                Goods goods = (Goods) exc_goods_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regmn_lyout:
                        // With id 0, a toast is shown and no detail page is opened.
                        if (goods.getId() == 0) {
                            //说明没查询到商品信息
                            CmToast.showLong(ExcListActivity.this, "未查询到商品信息");
                            return;
                        }
                        GoodsDetailActivity.start(ExcListActivity.this, goods.getId());
                        break;
                    case R.id.regmn_add:
                        // If GoodsItemClass rejects the goods, the add popup is not shown and this
                        // code gives no message.
                        if (!GoodsItemClass.isGoodsClickable(goods)) {
                            return;
                        }
                        new GoodsAddPop(ExcListActivity.this, GoodsAddPop.setData(goods)).show();
                        break;
                }
            }
        });
    }
}
