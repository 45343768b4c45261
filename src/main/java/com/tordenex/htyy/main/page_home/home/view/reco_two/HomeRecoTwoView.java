/*
 * Home-page section that shows HomeDiyTitle cards in a two-column grid through HomeRecoTwoAdapter.
 * The backing list and adapter are created in iniCreate and attached to the grid in iniView, so
 * iniCreate has to run first. The section stays hidden until setData receives a non-empty list,
 * and any exception while loading hides it again.
 */
package com.tordenex.htyy.main.page_home.home.view.reco_two;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeDiyTitle;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoTwoView extends BaseXViewGroup {
    private RecyclerView view_reco_list;
    private HomeRecoTwoAdapter adapter;
    private List<HomeDiyTitle> beanList;
    public HomeRecoTwoView(Context context) {
        super(context);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new HomeRecoTwoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);
        view_reco_list.setAdapter(adapter);
        view_reco_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view_reco_list.setNestedScrollingEnabled(false);
        // Starts hidden so an empty section takes no space before data arrives.
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_two_list;
    }

    public void setData(List<HomeDiyTitle> diy) {
        try {
            // Null or empty input ends hidden, either here or through the catch below.
            if (ListUtils.isEmpty(diy)) {
                setVisibility(GONE);
                return;
            }
            beanList = diy;
            // The adapter is handed the new list, and the grid redraws from it.
            adapter.setNewData(beanList);
            setVisibility(VISIBLE);
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    /**
     * Exposes the grid so a caller can reach its scrolling or layout.
     */
    public RecyclerView getRe() {
        return view_reco_list;
    }
}
