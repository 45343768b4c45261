/*
 * A search bar with a horizontal row of selectable DiySearchItem entries that reports user actions
 * to its listener through onCallback codes. Tapping an entry hides the keyboard, marks only that
 * entry as checked and sends code 101 with the item. Pressing the OK button or the keyboard's
 * search action sends code 100 with the trimmed input text. iniCreate must create the list and
 * adapter before iniView attaches the adapter and initListener registers on it. setData later
 * swaps in a new list.
 */
package com.tordenex.htyy.main.page_home.diy_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.main.page_home.diy_room.adapter.DiySearchAdapter;
import com.tordenex.htyy.main.page_home.diy_room.bean.DiySearchItem;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class DiySearchView extends BaseXViewGroup {


    /**
     * Backing list for the adapter; setData replaces it and the adapter's data together, so the
     * click handler reads the same list the adapter is showing.
     */
    private List<DiySearchItem> itemList;
    private RecyclerView cop_sear_re;
    private EditText cop_sear_edt;
    private TextView cop_sear_ok;
    private DiySearchAdapter adapter;

    public DiySearchView(Context context) {
        super(context);
    }

    public DiySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiySearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Created here because iniView attaches this adapter and initListener registers on it, and
        // both expect it to exist.
        itemList = new ArrayList<>();
        adapter = new DiySearchAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        cop_sear_re = findViewById(R.id.cop_sear_re);
        cop_sear_edt = findViewById(R.id.cop_sear_edt);
        cop_sear_ok = findViewById(R.id.cop_sear_ok);
        Tools.setListenerFotEditText(cop_sear_edt);
        // Puts the cursor at the start of any text already in the field.
        cop_sear_edt.setSelection(0);
        cop_sear_re.setAdapter(adapter);
        // Items are laid out as a single horizontal row.
        cop_sear_re.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        cop_sear_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_diy_search;
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyBoardUtils.hideSoftKeyboard(getContext(), cop_sear_edt);
                // 更新状态
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).isCheck = false;
                }
                itemList.get(position).isCheck = true;
                // A full refresh is used because the check state of every row may have changed.
                DiySearchView.this.adapter.notifyDataSetChanged();

                DiySearchItem item = itemList.get(position);
                // Code 101 carries the tapped DiySearchItem itself.
                getListener().onCallback(101, item);
            }
        });
        cop_sear_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               // The button and the keyboard search action both go through startSearch.
               startSearch();
            }
        });
        cop_sear_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    private void startSearch() {
        KeyBoardUtils.hideSoftKeyboard(getContext(), cop_sear_edt);
        // If reading the text throws, the empty string is sent instead, so the callback still
        // fires.
        String edt = "";
        try {
            edt = cop_sear_edt.getText().toString().trim();
        } catch (Exception e) {
        }
        // Code 100 carries the trimmed query, which may be empty.
        getListener().onCallback(100, edt);
    }

    public void setData(List<DiySearchItem> itemList) {
        this.itemList = itemList;
        adapter.setNewData(itemList);
    }
}
