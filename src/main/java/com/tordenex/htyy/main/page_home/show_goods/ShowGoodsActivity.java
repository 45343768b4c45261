/*
 * Opens a screen with a fixed title that lists goods for one filter. initView builds a GoodsWords
 * with customizedLabel 54 and passes it to the ShowListView, whose setData starts the first load.
 * start is the launch helper that can be called with any Context.
 */
package com.tordenex.htyy.main.page_home.show_goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.common.GoodsWords;

public class ShowGoodsActivity extends BaseXActivity {

    private ShowListView show_list_view;

    public static void start(Context context) {
        Intent it = new Intent(context,ShowGoodsActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_goods;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("跨境专区");
    }

    @Override
    protected void initView() {
        super.initView();
        show_list_view = (ShowListView)findViewById(R.id.show_list_view);
        GoodsWords goodsWords = new GoodsWords();
        goodsWords.customizedLabel = 54;
        // The label must be set before this call, because setData starts the request that reads
        // the filter.
        show_list_view.setData(goodsWords);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }
}
