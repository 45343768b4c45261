/*
 * Two-option switch on the home page: tapping either text tab styles it as selected, styles the
 * other as unselected, and reports the choice to the listener from BaseXViewGroup as code 100 or
 * 101. initCheck lets a caller pick a tab in code by simulating a tap, so the colors and the
 * callback take the same path as a real tap. setTitle renames only the first tab. show hides or
 * reveals the inner layout, not the whole view.
 */
package com.tordenex.htyy.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.NoDoubleClickListener;

/**
 * 首页 切换选择
 */
public class HomeCheckView extends BaseXViewGroup {
    private TextView view_check_dc;
    private TextView view_check_sy;
    private LinearLayout view_check_lyout;

    public HomeCheckView(Context context) {
        super(context);
    }

    public HomeCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCheckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_check;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_check_lyout = findViewById(R.id.view_check_lyout);
        view_check_dc = findViewById(R.id.view_check_dc);
        view_check_sy = findViewById(R.id.view_check_sy);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The selected tab gets C1 text on a C7 background and the other gets C7 text on a
        // transparent background, so after either tap the two always look opposite. This relies on
        // iniView having already found both TextViews.
        view_check_dc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                view_check_dc.setTextColor(getContext().getColor(R.color.C1));
                view_check_dc.setBackgroundColor(getContext().getColor(R.color.C7));
                view_check_sy.setTextColor(getContext().getColor(R.color.C7));
                view_check_sy.setBackgroundColor(getContext().getColor(R.color.transparent));
                getListener().onCallback(100);
            }
        });

        view_check_sy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                view_check_dc.setTextColor(getContext().getColor(R.color.C7));
                view_check_dc.setBackgroundColor(getContext().getColor(R.color.transparent));
                view_check_sy.setTextColor(getContext().getColor(R.color.C1));
                view_check_sy.setBackgroundColor(getContext().getColor(R.color.C7));
                getListener().onCallback(101);
            }
        });
    }

    /**
     * Mode 1 selects the first tab and sends callback 100, and mode 2 selects the second and sends
     * 101. Any other value changes nothing and sends nothing. Because it goes through
     * performClick, initListener must already have attached the click handlers.
     */
    public void initCheck(int mode) {
        switch (mode) {
            case 1:
                view_check_dc.performClick();
                break;
            case 2:
                view_check_sy.performClick();
                break;
            default:
                break;
        }
    }

    public void setTitle(String title) {
        view_check_dc.setText(title);
    }

    public void show(boolean b) {
        view_check_lyout.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}
