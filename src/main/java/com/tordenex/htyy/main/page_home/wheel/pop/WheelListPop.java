/*
 * Bottom popup built from pop_wheel_list that hosts a WheelPopListView and closes through its
 * clear icon. initView looks up both views and starts the list loading, and initListener then
 * dereferences pop_whel_clear, so it relies on initView having assigned it first.
 */
package com.tordenex.htyy.main.page_home.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_home.wheel.view.WheelPopListView;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class WheelListPop extends BaseXPopup {

    private ImageView pop_whel_clear;
    private WheelPopListView pop_whel_view;

    public WheelListPop(Context context, Object... dataObj) {
        super(context, BASE_POP_BUTTOM, dataObj);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_whel_clear = findViewById(R.id.pop_whel_clear);
        pop_whel_view = findViewById(R.id.pop_whel_view);
        // Triggers the list view's refreshLoading right after the lookup, each time the views are
        // initialized.
        pop_whel_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener wraps the tap, so hide() runs from onNoDoubleClick.
        pop_whel_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_list;
    }


}
