/*
 * Builds a four-column grid of menu entries under a title. iniView reads getTitle and getMenus
 * once, wraps the list in an adapter that binds each entry's icon and name, and attaches it to the
 * RecyclerView. Subclasses change the content only by overriding those two hooks. Callers reach
 * the adapter through getMyAdapter to react to taps.
 */
package com.tordenex.htyy.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_min.min.INIData;
import com.tordenex.htyy.main.page_min.min.bean.MenuItem;

import java.util.List;

/**
 * "我的服务" grid of the mine page (view_min_menu, items of INIData.getMinCenter); MinFragment
 * handles the taps by label.
 */
public class MinCenterView extends BaseXViewGroup {
    /**
     * Created in iniView and built over the list from getMenus, so it is null before that call.
     */
    private BaseQuickAdapter<MenuItem, BaseViewHolder> myAdapter;

    public MinCenterView(Context context) {
        super(context);
    }

    public MinCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_menu;
    }

    /**
     * Read once in iniView, so a different result returned later does not change the shown title.
     */
    protected String getTitle() {
        return "我的服务";
    }

    protected List<MenuItem> getMenus() {
        return INIData.getMinCenter();
    }

    @Override
    public void iniView() {
        super.iniView();
        ((TextView) findViewById(R.id.min_menu_title)).setText(getTitle());
        myAdapter = new BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.re_min_menu_item, getMenus()) {
            @Override
            protected void convert(BaseViewHolder helper, MenuItem item) {
                // Each cell shows exactly the icon resource and name of its MenuItem and nothing
                // else.
                helper.setImageResource(R.id.re_min_icon, item.icon);
                helper.setText(R.id.re_min_name, item.menuName);
            }
        };
        RecyclerView re = findViewById(R.id.min_menu_re);
        // Four cells per row, so six entries fill one row and two cells of the next.
        re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // With nested scrolling off, the grid moves with the page's outer scroll instead of
        // scrolling on its own.
        re.setNestedScrollingEnabled(false);
        re.setAdapter(myAdapter);
    }

    public BaseQuickAdapter getMyAdapter() {
        return myAdapter;
    }
}
