package com.tordenex.htyy.main.page_home.home.view.reco;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.x_bean.HomeDiyTitle;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the vertical list of recommendation sections, each bound by HomeRecoAdapter. iniCreate
 * builds the adapter over an empty list before iniView attaches it to the RecyclerView. setData
 * then swaps in each new list of sections. The view stays hidden until setData receives a
 * non-empty list.
 */
public class HomeRecoView extends BaseXViewGroup {

    private RecyclerView view_reco_list;
    private List<HomeDiyTitle> beanList;
    private HomeRecoAdapter adapter;

    public HomeRecoView(Context context) {
        super(context);
    }

    public HomeRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter must exist here because iniView sets it on the RecyclerView.
        beanList = new ArrayList<>();
        adapter = new HomeRecoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);
        view_reco_list.setAdapter(adapter);
        view_reco_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the outer page scrolls this list rather than the list
        // scrolling on its own.
        view_reco_list.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    public void setData(List<HomeDiyTitle> beanList) {
        // A null or empty list only hides the view; the adapter keeps the sections it had.
        if (ListUtils.isEmpty(beanList)) {
            setVisibility(GONE);
            return;
        }
        this.beanList = beanList;
        // setNewData replaces the adapter's data with this list rather than appending to it.
        adapter.setNewData(beanList);
        setVisibility(VISIBLE);
    }





    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_list;
    }

    /**
     * Gives callers direct access to the section RecyclerView.
     */
    public RecyclerView getRe(){
        return view_reco_list;
    }
}
