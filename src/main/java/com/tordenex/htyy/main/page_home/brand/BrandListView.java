/*
 * Three-column grid of HomeUnit brands that does no loading of its own: httpRequestData is empty,
 * and the whole list arrives through setList, which NewBrandActivity calls after its own request.
 */
package com.tordenex.htyy.main.page_home.brand;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;
import com.tordenex.htyy.bean.common.HomeUnit;

import java.util.ArrayList;
import java.util.List;

public class BrandListView extends BaseLitsViewGroup {

    public BrandListView(Context context) {
        super(context);
    }

    public BrandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrandListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        return new GridLayoutManager(getContext(),3);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new BrandListAdapter(new ArrayList<>());
    }


    public void setList(List<HomeUnit> list) {
        // The list is handed over as page 0 of 0 total pages; nested scrolling is then turned off
        // so the RecyclerView does not take part in nested scrolling with its parent.
        simpleRequestData(list,0,0);
        getRecy().setNestedScrollingEnabled(false);
    }
    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected void httpRequestData(int pageIndex) {

    }

}
