/*
 * Runs one search screen: a keyword box, suggestions, history, hot words and ranking boards. Every
 * entry path, whether the box, a suggestion, a history chip or a hot word, ends in hunt. It
 * rejects blank keywords, squeezes the search type to 0 or 1, and saves the keyword to the
 * history. It then opens the goods list or, when started for a result, returns the search and
 * closes. Each edit of the box feeds the trimmed text to the suggestion fragment.
 */
package com.tordenex.htyy.module.hunt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.dbtab.HuntKey;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.common.HotWord;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.module.hunt.fragment.HuntHintFragment;
import com.tordenex.htyy.module.qr.CaptureActivity;
import com.tordenex.htyy.tools.OnAppListener;

/**
 * 搜索: keyword box with suggestions (HuntHintFragment), history (HuntFlexboxView), hot words
 * (HuntHotView) and the ranking boards (HuntBangView). A search is saved to the history, then
 * opens the goods list (searchType 0 goods, 1 makers), or, when started for a result, returns
 * resultCode 56 with searchType and keyWords.
 */
public class HuntNewActivity extends BaseXActivity implements TextWatcher, OnAppListener.OnViewChangeListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HuntNewActivity.class));
    }

    /** Returns the keyword to the caller instead of opening the goods list. */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, HuntNewActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 0X0038 is 56 in decimal, the code the caller's onActivityResult checks for.
     */
    public final static int resultCode_Ok = 0X0038;

    private EditText et_hunt_in;
    private HuntFlexboxView hunt_flex_view;
    private HuntBangView hunt_bang_view;
    private HuntHintFragment hintFragment;
    /**
     * 1 when started for a result and 0 otherwise; it decides where a search goes.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hunt_new;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("搜索");
        // Without the extra the screen opens the goods list.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        et_hunt_in = findViewById(R.id.et_hunt_in);
        hunt_flex_view = findViewById(R.id.hunt_flex_view);
        hunt_bang_view = findViewById(R.id.hunt_bang_view);
        hintFragment = HuntHintFragment.newInstance();
        // The suggestion fragment is attached here, before any text change can reach it through
        // afterTextChanged.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, hintFragment).commit();
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClick(R.id.tv_btn_hunt, R.id.iv_btn_qr);
        et_hunt_in.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search. Any other action returns false,
            // so the system handles it.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            hunt(0, et_hunt_in.getText().toString().trim());
            return true;
        });
        et_hunt_in.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The ranking boards load when the screen opens, and the box takes focus so typing can
        // begin at once.
        hunt_bang_view.upData();
        et_hunt_in.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_hunt) {
            hunt(0, et_hunt_in.getText().toString().trim());
        } else if (v.getId() == R.id.iv_btn_qr) {
            CaptureActivity.start(this);
        }
    }

    /** A suggestion was picked: type 0 goods name, 1 maker. */
    public void huntFragment(int type, String name) {
        // The watcher is removed while the picked name is written, so the suggestion fragment does
        // not query that name again. It is added back afterwards.
        et_hunt_in.removeTextChangedListener(this);
        et_hunt_in.setText(name);
        // Puts the cursor after the written name.
        et_hunt_in.setSelection(et_hunt_in.getText().length());
        et_hunt_in.addTextChangedListener(this);
        hunt(type, name);
    }

    private void hunt(int searchType, String key) {
        // A null, empty or whitespace-only keyword shows a prompt and is not saved.
        if (key == null || key.trim().isEmpty()) {
            CmToast.showLong(this, "请输入药品或厂家名称");
            return;
        }
        // Any positive type becomes 1 and anything else 0: type 2 is sent as 1, and -1 as 0.
        searchType = searchType <= 0 ? 0 : 1;
        // The history is saved before either branch, so keywords returned to a caller are recorded
        // too.
        hunt_flex_view.addRecord(searchType, key);
        // In result mode, the search type and keyword go back with resultCode_Ok and the screen
        // closes without opening a list.
        if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("searchType", searchType);
            intent.putExtra("keyWords", key);
            setResult(resultCode_Ok, intent);
            finish();
            return;
        }
        GoodsWords words = new GoodsWords();
        words.searchType = searchType;
        words.keyWords = key;
        // The keyword is passed both as the list's title argument and inside the filter.
        GoodsListActivity.start(this, key, words);
    }

    /** 100: a history keyword, 101: a hot word. */
    @Override
    public void onCallback(int tag, Object... obj) {
        if (tag == 100) {
            HuntKey key = (HuntKey) obj[0];
            hunt(key.getType(), key.getKey());
        } else if (tag == 101) {
            HotWord word = (HotWord) obj[0];
            // A hot word of type "1" searches as type 1 and any other type as 0. The search uses
            // getKeywords, while the chip shows getHotWords.
            hunt("1".equals(word.getType()) ? 1 : 0, word.getKeywords());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including clearing the box, hands the trimmed text to the suggestion
        // fragment.
        hintFragment.setKey(s.toString().trim());
    }
}
