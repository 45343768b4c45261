/*
 * Grid of shortcut entries that stays hidden until setData brings a non-empty list. The adapter is
 * built in iniView and used by initListener, so iniView must run first. A tap copies the entry's
 * url, img, name and targetType into a HomeBanner and routes it through SkipTools.newSkipAdv, the
 * same path as a banner tap.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.bean.HomeBanner;
import com.tordenex.htyy.main.page_home.home.bean.HomeEntry;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播下方icon: grid of the app_entry shortcuts, num per row. A tap routes the entry like an ad
 * (its targetType and url, its name as the list title).
 */
public class HomeShortcutView extends BaseXViewGroup {
    private RecyclerView short_re;
    private EntryAdapter adapter;

    public HomeShortcutView(Context context) {
        super(context);
    }

    public HomeShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeShortcutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_shortcut;
    }

    @Override
    public void iniView() {
        super.iniView();
        adapter = new EntryAdapter(new ArrayList<>());
        short_re = findViewById(R.id.short_re);
        // Four columns until setData chooses the count; the view starts GONE so an empty grid
        // never takes space.
        short_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        short_re.setNestedScrollingEnabled(false);
        short_re.setAdapter(adapter);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((a, view, position) -> {
            // position indexes the adapter's own copy of the list, so it matches the entry that
            // was drawn.
            HomeEntry e = adapter.getData().get(position);
            HomeBanner b = new HomeBanner();
            b.url = e.url;
            b.img = e.img;
            b.name = e.name;
            b.targetType = e.targetType;
            SkipTools.newSkipAdv(getContext(), b);
        });
    }

    /** Shows the entries num per row (num below 1 counts as 4); an empty list hides the view. */
    public void setData(List<HomeEntry> list, int num) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        // A new layout manager is set on every call so the column count can change; e.g. num 0
        // gives 4 columns, num 5 gives 5.
        short_re.setLayoutManager(new GridLayoutManager(getContext(), num < 1 ? 4 : num));
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        adapter.setNewData(new ArrayList<>(list));
        setVisibility(VISIBLE);
    }

    /**
     * Shortcut cell: icon loaded from img, and the name, with a null name shown as empty text.
     */
    static class EntryAdapter extends BaseQuickAdapter<HomeEntry, BaseViewHolder> {
        EntryAdapter(List<HomeEntry> data) {
            super(R.layout.item_home_shortcut, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeEntry item) {
            ImgDown.load((ImageView) helper.getView(R.id.short_img), item.img);
            helper.setText(R.id.short_name, item.name == null ? "" : item.name);
        }
    }
}
