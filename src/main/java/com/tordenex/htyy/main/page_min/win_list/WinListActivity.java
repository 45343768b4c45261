/*
 * Screen listing the user's prize records. start() launches it from any Context. The base
 * activity's lifecycle calls initCreate to set up the title bar. It then calls initView, which
 * binds the paged list view and starts its first load.
 */
package com.tordenex.htyy.main.page_min.win_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;

public class WinListActivity extends BaseXActivity {
    private WinListView win_list_view;

    public static void start(Context context) {
        Intent intent = new Intent(context, WinListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("中奖记录");
        isTitleVisible(true);
        isTopVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        win_list_view = findViewById(R.id.win_list_view);
        // Starts the initial load as soon as the list view is bound.
        win_list_view.refreshLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_win_list;
    }
}
