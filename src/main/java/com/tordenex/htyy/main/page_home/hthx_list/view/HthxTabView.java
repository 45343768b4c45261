/*
 * A four-column row of tabs built on a RecyclerView grid, filled in iniView with four fixed
 * titles. A tap first moves the highlight in HthxTabAdapter and then tells the optional
 * OnTabSelectListener which position was chosen. setSelect moves the highlight without notifying
 * anyone, so callers can sync the tabs from outside.
 */
package com.tordenex.htyy.main.page_home.hthx_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.hthx_list.adapter.HthxTabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HthxTabView extends BaseXViewGroup {
    private HthxTabAdapter adapter;

    private OnTabSelectListener listener;

    public HthxTabView(Context context) {
        super(context);
    }

    public HthxTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HthxTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HthxTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        RecyclerView re = findViewById(R.id.hthx_tab_re);
        // Four columns match the four titles, so every tab sits in a single row.
        re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Removing the item animator lets a selection change redraw items without the default
        // change animation.
        re.setItemAnimator(null);

        // The titles are copied into an ArrayList because the list from Arrays.asList has a fixed
        // size and the adapter may need to change its data.
        List<String> titles = new ArrayList<>(Arrays.asList(new String[]{
                "推荐品种", "秒杀专区", "爆品专区","特价专区"
        }));

        adapter = new HthxTabAdapter(titles);
        re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // This needs the adapter that iniView creates, so iniView must run before initListener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight is updated before the listener runs, so the listener already sees
                // the new selection.
                setSelect(position);
                if (listener != null) listener.onTabSelect(position);
            }
        });
    }

    /**
     * 设置选中位置
     */
    public void setSelect(int position) {
        // This does not call the listener. The adapter is null until iniView has run.
        adapter.setSelectPosition(position);
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one. Null is allowed
     * because the click handler checks for it.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_hthx_tab;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
