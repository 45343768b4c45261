/*
 * Goods list for the Chinese-herb section: it reuses GoodsAutoListView's loading and swaps in
 * ChRootListAdapter for the rows. Both constructors set words to WordsTools.getzhongyao() right
 * after super returns, replacing whatever query the base constructor left.
 */
package com.tordenex.htyy.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.main.page_home.chinese_herb.adapter.ChRootListAdapter;
import com.tordenex.htyy.main.page_home.goods_list.view.GoodsAutoListView;
import com.tordenex.htyy.tools.WordsTools;

import java.util.ArrayList;

/**
 * 中药专区 list: the Chinese-herb goods (columnType 3, chineseHerb 1) in herb rows (执行标准, 产地;
 * chr_add / chr_lyout clickable). Loads on refreshLoading().
 */
public class ChRootListView extends GoodsAutoListView {
    public ChRootListView(Context context) {
        super(context);
        // Assigned after super, so the herb query is what later loads use.
        words = WordsTools.getzhongyao();
    }

    public ChRootListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        words = WordsTools.getzhongyao();
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ChRootListAdapter(new ArrayList<>());
    }
}
