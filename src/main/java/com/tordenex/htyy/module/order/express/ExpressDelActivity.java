/*
 * Shows the full trace list of one shipment. start() puts the list into the intent as a
 * Serializable extra, initCreate reads it back, and initView passes it to the ExpressDelListView
 * taken from the layout.
 */
package com.tordenex.htyy.module.order.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.module.order.adapter.ExpListBean;

import java.io.Serializable;
import java.util.List;

public class ExpressDelActivity extends BaseXActivity {
    private ExpressDelListView exp_list_view;
    private List<ExpListBean> Traces;

    public static void start(Context context, List<ExpListBean> beans) {
        Intent intent = new Intent(context, ExpressDelActivity.class);
        // The cast requires the list object itself to be Serializable; if it is not, this line
        // throws ClassCastException.
        intent.putExtra("Traces", (Serializable) beans);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(@Nullable Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("物流详情");
        // Read here because initView, which runs later, passes it on to the list view.
        Traces = (List<ExpListBean>) getIntent().getSerializableExtra("Traces");
    }


    @Override
    protected void initView() {
        super.initView();
        exp_list_view = findViewById(R.id.exp_list_view);
        exp_list_view.setList(Traces);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_del;
    }
}
