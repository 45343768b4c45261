package com.tordenex.htyy.module.activits;

import android.view.View;

import com.enjoy.xbase.qk.impi.NetApi;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.main.page_home.diy_room.view.DiySearchView;

/**
 * An activity area: keyword box (when the area's request takes one) over its goods list. A
 * search reloads the list from page 1.
 */
public abstract class ActListActivity extends BaseXActivity {
    protected ActListView act_list_view;
    protected String keyWords = "";

    /** The request of one page (from 1) for the current keywords. */
    protected abstract NetApi buildApi(int page, String keyWords);

    protected boolean hasSearch() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_list;
    }

    @Override
    protected void initView() {
        super.initView();
        act_list_view = findViewById(R.id.act_list_view);
        DiySearchView search = findViewById(R.id.diy_search_view);
        search.setVisibility(hasSearch() ? View.VISIBLE : View.GONE);
        search.setOnViewChangeListener((tag, obj) -> {
            if (tag != 100) return;
            keyWords = (String) obj[0];
            load();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        load();
    }

    private void load() {
        act_list_view.setApi(page -> buildApi(page, keyWords));
    }
}
