/*
 * A list view group that shows shipment trace entries through an ExpDelListAdapter. It makes no
 * request of its own, so callers supply its rows through setList after creating or inflating it.
 */
package com.tordenex.htyy.module.order.express;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.module.order.adapter.ExpDelListAdapter;
import com.tordenex.htyy.module.order.adapter.ExpListBean;

import java.util.ArrayList;
import java.util.List;

public class ExpressDelListView extends BaseLitsViewGroup {
    public ExpressDelListView(@NonNull Context context) {
        super(context);
    }

    public ExpressDelListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressDelListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpressDelListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ExpDelListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int index) {

    }


    public void setList(List<ExpListBean> lis) {
        // Pushes the caller's traces through the base group's simpleRequestData instead of a
        // request.
        simpleRequestData(lis,0,0);
    }
}
