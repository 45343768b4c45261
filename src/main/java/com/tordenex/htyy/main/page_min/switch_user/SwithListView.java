/*
 * List view group for the switchable accounts. It uses SwithAdapter, and instead of fetching pages
 * it hands the list stored by setData to simpleRequestData from httpRequestData.
 */
package com.tordenex.htyy.main.page_min.switch_user;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.base.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SwithListView extends BaseLitsViewGroup {
    public List<AccountItem> itemList;
    public SwithListView(Context context) {
        super(context);
    }


    public SwithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SwithListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwithListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new SwithAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The page argument is ignored, and itemList is null until setData is first called.
        simpleRequestData(itemList,0,0);
    }


    public void setData(List<AccountItem> itemList) {
        this.itemList = itemList;
        // The list is stored before refresh(), so any reload that refresh() triggers reads the new
        // data.
        refresh();
    }

    @Override
    protected boolean isErr() {
        // Returns a constant false whatever the data.
        return false;
    }


}
