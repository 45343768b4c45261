/*
 * Search bar with a text field and a confirm button. Both a tap on the button and the keyboard's
 * search action run startSearch. startSearch hides the keyboard and hands the trimmed text to the
 * listener with code 100.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

/**
 * 顶部搜索更多
 */
public class LiveSearchView extends BaseXViewGroup {
    private EditText cop_sear_edt;
    private TextView cop_sear_ok;

    public LiveSearchView(Context context) {
        super(context);
    }

    public LiveSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LiveSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        cop_sear_edt = findViewById(R.id.cop_sear_edt);
        cop_sear_ok = findViewById(R.id.cop_sear_ok);

        Tools.setListenerFotEditText(cop_sear_edt);

        // Puts the cursor at the start of the field.
        cop_sear_edt.setSelection(0);
    }

    /**
     * Prefills the field; any exception from setText is swallowed.
     */
    public void setKey(String key) {
        try {
            cop_sear_edt.setText(key);
        } catch (Exception e) {
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        cop_sear_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startSearch();
            }
        });
        cop_sear_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索
                    startSearch();
                }
                // Returning false leaves the action to the default editor handling after the
                // search has started.
                return false;
            }
        });
    }

    public void setHint(String hint) {
        cop_sear_edt.setHint(hint);
    }

    /**
     * If reading the text throws, key stays "" and the listener still receives code 100; an empty
     * or blank field also yields "".
     */
    private void startSearch() {
        KeyBoardUtils.hideSoftKeyboard(getContext(), cop_sear_edt);
        String key = "";
        try {
            key = cop_sear_edt.getText().toString().trim();
        } catch (Exception e) {
        }
        getListener().onCallback(100, key);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_search;
    }
}
