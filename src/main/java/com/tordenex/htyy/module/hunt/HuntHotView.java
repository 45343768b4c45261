/*
 * Loads the server's hot search words once, when the view initialises, and shows them as chips. A
 * failure or an empty reply shows the empty text instead. A tapped chip is reported to the
 * listener with tag 101 and its HotWord.
 */
package com.tordenex.htyy.module.hunt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.google.android.flexbox.FlexboxLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.HotWord;
import com.tordenex.htyy.tools.ListUtils;

import java.util.List;

/**
 * 热门搜索: the server's hot words, loaded once. A tap reports callback 101 with the HotWord.
 */
public class HuntHotView extends BaseXViewGroup {
    private FlexboxLayout hunt_hot_flex;
    private TextView hunt_hot_none;

    public HuntHotView(Context context) {
        super(context);
    }

    public HuntHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_hot;
    }

    @Override
    public void iniView() {
        super.iniView();
        hunt_hot_flex = findViewById(R.id.hunt_hot_flex);
        hunt_hot_none = findViewById(R.id.hunt_hot_none);
    }

    @Override
    public void iniData() {
        super.iniData();
        // Requested once during initialisation; there is no later refresh in this view.
        CommonApi.buildHotWordApi().submit(new RequestBack<ResponseData<List<HotWord>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<HotWord>> data) {
                // A non-200 code is treated like an empty reply.
                show(data.getCode() == 200 ? data.getContent() : null);
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows the empty text instead of an error.
                show(null);
            }
        });
    }

    private void show(List<HotWord> words) {
        hunt_hot_flex.removeAllViews();
        // The empty text shows for a null or empty list, so the no-data and failure cases look the
        // same.
        hunt_hot_none.setVisibility(ListUtils.isEmpty(words) ? VISIBLE : GONE);
        if (ListUtils.isEmpty(words)) return;
        for (HotWord word : words) {
            // Uses the same chip layout as the history view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hunt_hist, hunt_hot_flex, false);
            TextView text = view.findViewById(R.id.tv_content);
            text.setText(word.getHotWords());
            // The chip displays getHotWords, but the whole HotWord is handed on, so the listener
            // decides which field to search with.
            text.setOnClickListener(v -> getListener().onCallback(101, word));
            hunt_hot_flex.addView(view);
        }
    }
}
