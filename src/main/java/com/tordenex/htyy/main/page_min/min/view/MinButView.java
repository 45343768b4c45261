/*
 * Reuses the titled grid from MinCenterView and overrides only the two hooks that its iniView
 * reads, so the title and menu list are decided before the adapter is built. getQtAdapter hands
 * the inherited adapter to callers that attach tap handling.
 */
package com.tordenex.htyy.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.main.page_min.min.INIData;
import com.tordenex.htyy.main.page_min.min.bean.MenuItem;

import java.util.List;

/**
 * "其他服务" grid of the mine page (INIData.getMinBut), laid out like MinCenterView.
 */
public class MinButView extends MinCenterView {
    public MinButView(Context context) {
        super(context);
    }

    public MinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected String getTitle() {
        return "其他服务";
    }

    @Override
    protected List<MenuItem> getMenus() {
        return INIData.getMinBut();
    }

    /**
     * Returns the field set in MinCenterView.iniView, so it is null until that has run.
     */
    public BaseQuickAdapter getQtAdapter() {
        return getMyAdapter();
    }
}
