/*
 * A list view group for delivery trace rows. It uses ExpQsListAdapter and gets its data only from
 * setList, not from any request.
 */
package com.tordenex.htyy.module.order.express.qs_express;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.module.order.express.qs_express.bean.ExpQsList;

import java.util.ArrayList;
import java.util.List;

public class ExpQsListView extends BaseLitsViewGroup {
    public ExpQsListView(Context context) {
        super(context);
    }

    public ExpQsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpQsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExpQsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ExpQsListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int ONLOAD) {
        // No request is made here, so a load trigger only calls hideLoading and the loading state
        // does not stay on.
        hideLoading();
    }

    public void setList(List<ExpQsList> list) {
        simpleRequestData(list, 0, 0);
    }


    @Override
    public void AdapterListener() {
        super.AdapterListener();
        // Stops the inner recycler from scrolling by itself, so it scrolls with the page that
        // holds it, such as the refresh layout in ExpQsActivity.
        getRecy().setNestedScrollingEnabled(false);
    }
}
