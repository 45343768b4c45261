/*
 * Floating customer-service button for the home page: the confirm image opens a HomeKefuPop, and
 * the close image hides this whole view. It does not change its own visibility during setup, so it
 * starts with whatever visibility the layout gives it.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.home.pop.HomeKefuPop;
import com.tordenex.htyy.tools.NoDoubleClickListener;

/**
 * 首页 客服
 */
public class HomeFCView extends BaseXViewGroup {
    private ImageView home_fc_clear;
    private ImageView home_fc_ok;

    public HomeFCView(Context context) {
        super(context);
    }

    public HomeFCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeFCView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_fc;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_fc_clear = findViewById(R.id.home_fc_clear);
        home_fc_ok = findViewById(R.id.home_fc_ok);

        home_fc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setVisibility(GONE);
            }
        });

        home_fc_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ///展示客服框
                new HomeKefuPop(getContext()).show();
            }
        });
    }

    /**
     * Same effect as tapping the close image, for callers that need to dismiss the button in code.
     */
    public void setHide() {
        setVisibility(GONE);
    }
}
