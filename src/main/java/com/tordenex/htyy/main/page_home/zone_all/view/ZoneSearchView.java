/*
 * Provides a search bar: a horizontal strip of selectable ZTitleItemBean titles, an EditText and a
 * confirm button, inflated from view_zone_search. The adapter made in iniCreate is attached in
 * iniView and given its click listener in initListener, so those hooks rely on iniCreate having
 * run. Results leave through the base listener: code 100 with the tapped title, code 101 with the
 * typed text.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.zone_all.adapter.ZoneSearchAdapter;
import com.tordenex.htyy.main.page_home.zone_all.bean.ZTitleItemBean;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZoneSearchView extends BaseXViewGroup {
    private RecyclerView view_zos_re;
    private ZoneSearchAdapter adapter;
    private List<ZTitleItemBean> itemList;
    private EditText view_zos_edt;
    private TextView view_zos_ok;

    public ZoneSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ZoneSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneSearchView(Context context) {
        super(context);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter starts on an empty list; setData later swaps in the caller's list.
        itemList = new ArrayList<>();
        adapter = new ZoneSearchAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zos_re = findViewById(R.id.view_zos_re);
        view_zos_edt = findViewById(R.id.view_zos_edt);
        view_zos_ok = findViewById(R.id.view_zos_ok);
        view_zos_re.setAdapter(adapter);
        view_zos_re.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Nested scrolling is off so the strip does not pass its scrolls on to an enclosing
        // scrolling parent.
        view_zos_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyBoardUtils.hideSoftKeyboard(getContext(), view_zos_edt);
                // Clearing every isCheck before setting the tapped one keeps exactly one title
                // selected; notifyDataSetChanged then redraws all rows so the old highlight goes
                // away.
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).isCheck = false;
                }
                itemList.get(position).isCheck = true;
                ZoneSearchView.this.adapter.notifyDataSetChanged();

                ZTitleItemBean temp = itemList.get(position);
                // Reports the selected bean itself with code 100.
                getListener().onCallback(100, temp);
            }
        });
        view_zos_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideSoftKeyboard(getContext(), view_zos_edt);
                // The text is trimmed; code 101 is sent even when the field is blank, with "" as
                // the value.
                String temp = view_zos_edt.getText().toString().trim();
                if (TextUtils.isEmpty(temp)) temp = "";
                getListener().onCallback(101, temp);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_search;
    }

    /**
     * A null or empty list hides the whole view and leaves the previous items in place. Otherwise
     * the list becomes itemList, so click handling indexes the same list that setNewData hands to
     * the adapter.
     */
    public void setData(List<ZTitleItemBean> list) {
        if (ListUtils.isEmpty((Collection) list)) {
            setVisibility(GONE);
            return;
        }
        itemList = list;
        setVisibility(VISIBLE);
        adapter.setNewData(itemList);
    }
}
