/*
 * Search bar for the hot-product list. Either the search button or the keyboard's search action
 * hides the keyboard and passes the trimmed text to the listener under code 100.
 */
package com.tordenex.htyy.main.page_home.baoli_list;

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
 * @Description: java类作用描述 ：宝理相关商品搜索
 */
public class BaoJianSearchView extends BaseXViewGroup {
    private EditText bl_sear_edt;
    private TextView bl_sear_ok;

    public BaoJianSearchView(Context context) {
        super(context);
    }

    public BaoJianSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaoJianSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaoJianSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        bl_sear_edt = findViewById(R.id.bl_sear_edt);
        bl_sear_ok = findViewById(R.id.bl_sear_ok);
        Tools.setListenerFotEditText(bl_sear_edt);
        // Places the cursor at the start of the field.
        bl_sear_edt.setSelection(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The button goes through NoDoubleClickListener, while the keyboard action below has no
        // such guard.
        bl_sear_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startSearch();
            }
        });
        bl_sear_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search. Returning false leaves the event
                // unconsumed, so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                return false;
            }
        });
    }

    private void startSearch() {
        KeyBoardUtils.hideSoftKeyboard(getContext(), bl_sear_edt);
        // Defaults to an empty string if reading the text throws. An empty query is still
        // reported, so clearing the box and searching sends an empty keyword.
        String search = "";
        try {
            search = bl_sear_edt.getText().toString().trim();
        } catch (Exception e) {
        }
        // 100: 搜索回调
        getListener().onCallback(100, search);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bao_li_search;
    }
}
