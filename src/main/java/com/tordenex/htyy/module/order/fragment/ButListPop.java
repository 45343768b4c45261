/*
 * Shows a bottom popup listing strings, with one of them marked as current. Tapping a row reports
 * that string and closes the popup, and the clear view closes it and reports a separate code.
 * Arguments arrive through iniCreateData: the list first and, when exactly two are passed, the
 * current text. initCreate builds the adapter from that state, initView attaches it and
 * initListener wires it, so initCreate has to run before the other two.
 */
package com.tordenex.htyy.module.order.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ButListPop extends BaseXPopup {
    private RecyclerView hc_re;
    private TextView hc_clear;
    private List<String> stringList;
    private String text = "";
    private ButListAdapter adapter;

    public ButListPop(Context context, Object... obj) {
        super(context, BASE_POP_BUTTOM, obj);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_hcenter_but;
    }

    @Override
    public void iniCreateData(Object... obj) {
        super.iniCreateData(obj);
        stringList = (List<String>) obj[0];
        // With any argument count other than two, text is reset, so a popup that is reused does
        // not keep an old selection.
        if (Tools.getLength(obj) == 2) {
            text = (String) obj[1];
        } else {
            text = "";
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // When ListUtils reports the list empty, it is swapped for a fresh list, so the adapter
        // and the click handler always hold a list.
        if (ListUtils.isEmpty((Collection) stringList)) {
            stringList = new ArrayList<>();
        }
        adapter = new ButListAdapter(stringList);
        adapter.setText(text);
    }

    @Override
    protected void initView() {
        super.initView();
        hc_re = (RecyclerView) findViewById(R.id.hc_re);
        hc_clear = (TextView) findViewById(R.id.hc_clear);

        hc_re.setAdapter(adapter);
        hc_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is marked current and redrawn before it is reported with code
                // 12122, together with the item and its position.
                ButListPop.this.adapter.setText(stringList.get(position));
                ButListPop.this.adapter.notifyDataSetChanged();
                getListener().onCallback(12122, stringList.get(position), position);
                hide();
            }
        });
        hc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clear hides the popup first and then reports code 12123 with no item.
                hide();
                getListener().onCallback(12123);
            }
        });
    }

}
