/*
 * Shows a vertical list of activity sections, each bound by HomeActlAdapter, and hides itself when
 * there is nothing to show. iniCreate creates the backing list and adapter, and iniView attaches
 * that adapter to the RecyclerView, so iniCreate must run first. setData switches visibility and
 * hands the caller's list to the adapter.
 */
package com.tordenex.htyy.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeXActTitle;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动
 */
public class HomeActListView extends BaseXViewGroup {
private RecyclerView view_actlv_re;
    private List<HomeXActTitle> bannerList;
    private HomeActlAdapter adapter;
    public HomeActListView(Context context) {
        super(context);
    }

    public HomeActListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeActListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        bannerList= new ArrayList<>();
        adapter = new HomeActlAdapter(bannerList);
        // The view starts hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_actlist_view;
    }
    @Override
    public void iniView() {
        super.iniView();
        view_actlv_re = findViewById(R.id.view_actlv_re);
        view_actlv_re.setAdapter(adapter);
        view_actlv_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // The sections are laid out vertically and do not nested-scroll, so the list moves with
        // its parent.
        view_actlv_re.setNestedScrollingEnabled(false);
    }

    public void setData(List<HomeXActTitle> _banner) {
        // A null or empty list only hides the view. The adapter keeps whatever data it had before.
        if (ListUtils.isEmpty(_banner)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        bannerList=_banner;
        // From here bannerList refers to the caller's list, and setNewData replaces the adapter's
        // contents with it.
        adapter.setNewData(bannerList);
    }
}
