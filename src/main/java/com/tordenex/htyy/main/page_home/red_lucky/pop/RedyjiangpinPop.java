/*
 * Lists prize records in a bottom popup: the RedyJpBean items from args[0] are shown by
 * RedyJpAdapter in a vertical RecyclerView, and an empty-state image is shown when the list is
 * empty. The close button only hides the popup.
 */
package com.tordenex.htyy.main.page_home.red_lucky.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_home.red_lucky.adapter.RedyJpAdapter;
import com.tordenex.htyy.main.page_home.red_lucky.bean.RedyJpBean;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class RedyjiangpinPop extends BaseXPopup {


    private ImageView redyj_clear;
    private List<RedyJpBean> jpList;
    private RedyJpAdapter adapter;

    private ImageView redyj_null;
    private RecyclerView redyj_re;

    public RedyjiangpinPop(Context context, Object... args) {
        super(context, BASE_POP_BUTTOM, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        try {
            // The cast is unchecked; a missing or non-list argument falls back to an empty list
            // and so to the empty-state image.
            jpList = (List<RedyJpBean>) args[0];
        } catch (Exception e) {
            jpList = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        redyj_clear = findViewById(R.id.redyj_clear);

        redyj_null = findViewById(R.id.redyj_null);
        redyj_re = findViewById(R.id.redyj_re);

        // The adapter is built from jpList, so the rows follow the list passed in.
        adapter = new RedyJpAdapter(jpList);
        redyj_re.setAdapter(adapter);
        redyj_re.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only the empty-state image is toggled here; the RecyclerView keeps its visibility either
        // way.
        if (ListUtils.isEmpty(jpList)) {
            redyj_null.setVisibility(View.VISIBLE);
        } else {
            redyj_null.setVisibility(View.GONE);
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        // Closing only hides the popup and reports nothing to the listener.
        redyj_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_redy_jiangp;
    }
}
