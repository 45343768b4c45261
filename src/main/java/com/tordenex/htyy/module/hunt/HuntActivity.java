/*
 * Drives the drug search screen: a text box whose edits feed a hint fragment, a history list
 * stored in the HuntKey table, and a hot-word list loaded from the server. Every search ends in
 * hunt(int, String). In entry mode 1 it returns the keyword and a search type of 0 or 1 to the
 * caller. In modes 0 and 2 it opens GoodsListActivity. Typed searches first go through hunt(),
 * which checks the text, upserts it into history and redraws the history list. Taps on history or
 * hot words skip that step. The entry mode read once in initIntent, and the inType set by
 * setInContent, decide the type passed on.
 */
package com.tordenex.htyy.module.hunt;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.enjoy.xbase.db.DbManger;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.enjoy.xbase.view.FlexBoxLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.dao.dbtab.HuntKey;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.bean.common.HotWord;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.module.hunt.fragment.HuntHintFragment;
import com.tordenex.htyy.module.qr.CaptureActivity;

import java.util.List;

/**
 * 药品搜索
 */
public class HuntActivity extends BaseActivity implements TextWatcher {
    /**
     * Plain entry, mode 0: a search opens GoodsListActivity with a fresh GoodsWords.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * 返回数据
     */
    public static void start(Activity activity, int requestCode) {
        // Mode 1: the search is not run here; hunt(int, String) hands it back to the caller
        // through setResult with resultCode_Ok.
        Intent intent = new Intent(activity, HuntActivity.class);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 带搜索条件进入
     */
    public static void start(Context context, GoodsWords goodsWords) {
        // Mode 2: the conditions travel as a JSON string and are parsed back in initIntent, so
        // their other fields carry into the result list.
        Intent intent = new Intent(context, HuntActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("words", JSON.toJSON(goodsWords).toString());
        context.startActivity(intent);
    }

    /**
     * Result code sent back in mode 1, together with the searchType and keyWords extras.
     */
    public final static int resultCode_Ok = 0X0038;

    @BindView(R.id.et_hunt_in)
    EditText etIn;
    @BindView(R.id.fbl_history)
    FlexBoxLayout fblHistory;
    @BindView(R.id.tv_hint_history)
    TextView tvHintHistory;
    @BindView(R.id.wwv_heat)
    FlexBoxLayout wwvHeat;
    @BindView(R.id.tv_hint_heat)
    TextView tvHintHeat;

    @BindView(R.id.hunt_flex_view)
    HuntFlexboxView hunt_flex_view;

    @BindView(R.id.hunt_hot_view)
    HuntHotView hunt_hot_view;

    /**
     * Entry mode from the "type" extra: 0 is plain, 1 returns a result, 2 carries preset
     * conditions.
     */
    private int type;
    /**
     * Set only in mode 2; hunt(int, String) edits this same object and passes it on.
     */
    private GoodsWords words;
    /**
     * Search type for typed searches. It is -1 until setInContent sets it, and it keeps its last
     * value, so later typed searches use it too. Any value of 0 or less maps to type 0, and larger
     * values map to 1.
     */
    private int inType = -1;

    private HuntHintFragment hintFragment;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hunt);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // A missing extra counts as mode 0.
        type = intent.getIntExtra("type", 0);
        if (type != 2) {
            return;
        }
        String words = intent.getStringExtra("words");
        // On a parse error or a null result the screen is closed. finish() only schedules the
        // close, so onCreateUI still runs initView and the later steps.
        try {
            this.words = JSONObject.parseObject(words, GoodsWords.class);
        } catch (Exception e) {
            Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (this.words == null) {
            finish();
        }
    }

    private void initView() {
        hintFragment = HuntHintFragment.newInstance();
        // The hint fragment fills R.id.fragment_hint and receives each trimmed edit through
        // afterTextChanged.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_hint, hintFragment).commit();
    }


    private void initListener() {
        etIn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hunt();
                    return true;
                }
                return false;
            }
        });
        etIn.addTextChangedListener(this);
    }

    private void initData() {
        updateRecord();
        getHotWord();
        etIn.requestFocus();

    }

    private void hunt() {
        // Empty or whitespace-only input shows a prompt and stops, so nothing is stored or
        // searched.
        String hunt = etIn.getText().toString().trim();
        if (hunt.length() <= 0) {
            CmToast.showLong(this, "请输入药品或厂家名称");
            return;
        }
        // Example: an inType of -1 gives type 0, and after setInContent(2, ...) it gives 1. The
        // record is written and the history redrawn before navigating, so the list is current when
        // the user returns.
        addRecord(inType <= 0 ? 0 : 1, hunt);
        updateRecord();
        hunt(inType <= 0 ? 0 : 1, hunt);
    }

    /**
     * The parameter type is the search type, 0 or 1, while this.type is the entry mode. Mode 1
     * finishes with the result instead of opening the list.
     */
    private void hunt(int type, String hunt) {
        if (this.type == 1) {
            Intent intent = new Intent();
            if (type <= 0) {
                intent.putExtra("searchType", 0);
            } else {
                intent.putExtra("searchType", 1);
            }
            intent.putExtra("keyWords", hunt);
            setResult(resultCode_Ok, intent);
            finish();
        } else {
            GoodsWords goodsWords;
            // In mode 2 the preset conditions object is changed in place, so its other filters go
            // along with the new keyword.
            if (this.type == 2) {
                goodsWords = this.words;
            } else {
                goodsWords = new GoodsWords();
            }
            if (type <= 0) {
                goodsWords.searchType = 0;
            } else {
                goodsWords.searchType = 1;
            }
            goodsWords.keyWords = hunt;
            GoodsListActivity.start(this, hunt, goodsWords);
        }
    }

    /**
     * 添加记录
     *
     * @param content 内容
     */
    public void addRecord(int type, String content) {
        // Upserts by key. An existing row only gets its time refreshed, in seconds (1234567 ms
        // becomes 1234), and keeps its stored type. A new row with the given type is inserted only
        // when no row matched. Does nothing if the database is not created.
        if (!DbManger.getInstance().isCreate()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("time", System.currentTimeMillis() / 1000);
        int update = DbManger.getInstance().createUpdate(HuntKey.class)
                .where("key=?", content)
                .update(values);
        if (update == 0) {
            HuntKey huntKey = new HuntKey();
            huntKey.setType(type);
            huntKey.setKey(content);
            huntKey.setTime((int) (System.currentTimeMillis() / 1000));
            DbManger.getInstance().createInsert().insert(huntKey);
        }
    }

    /**
     * 查看记录
     */
    public void updateRecord() {
        // Shows at most the 20 newest records, ordered by time descending. The flex box is emptied
        // first so repeated calls don't duplicate chips. With no rows the box hides and the
        // empty-history hint shows.
        if (!DbManger.getInstance().isCreate()) {
            return;
        }
        List<HuntKey> records = DbManger.getInstance().createSelect()
                .order("time desc").offset(0).limit(20).finds(HuntKey.class);
        fblHistory.removeAllViews();
        if (records.size() > 0) {
            fblHistory.setVisibility(View.VISIBLE);
            tvHintHistory.setVisibility(View.GONE);
            for (HuntKey record : records) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, fblHistory, false);
                TextView textView = view.findViewById(R.id.tv_content);
                textView.setText(record.getKey());
                // The record rides on the tag so OnTagClick can replay its stored type and key.
                textView.setTag(record);
                textView.setOnClickListener(new OnTagClick());
                fblHistory.addView(view);
            }
        } else {
            fblHistory.setVisibility(View.GONE);
            tvHintHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查看热门
     */
    private void getHotWord() {
        CommonApi.buildHotWordApi().submit(new RequestBack<ResponseData<List<HotWord>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<HotWord>> responseData) {
                // Only a response with code 200 updates the hot list; other codes and failures
                // leave it as it was.
                if (responseData.getCode() == 200) {
                    updateHotWord(responseData.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    public void updateHotWord(List<HotWord> words) {
        // A null or empty list hides the box and shows the hint. Otherwise each word becomes a
        // chip tagged with its HotWord for OnItemHotClickListener.
        if (words == null || words.size() == 0) {
            wwvHeat.setVisibility(View.GONE);
            tvHintHeat.setVisibility(View.VISIBLE);
        } else {
            wwvHeat.setVisibility(View.VISIBLE);
            tvHintHeat.setVisibility(View.GONE);
            for (int i = 0; i < words.size(); i++) {
                HotWord word = words.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_hunt_hist, wwvHeat, false);
                TextView textView = view.findViewById(R.id.tv_content);
                textView.setText(word.getHotWords());
                textView.setTag(word);
                textView.setOnClickListener(new OnItemHotClickListener());
                wwvHeat.addView(view);
            }
        }
    }

    /**
     * 清除记录
     */
    public void clearRecord() {
        if (!DbManger.getInstance().isCreate()) {
            return;
        }
        // Deletes HuntKey rows through the key condition; callers redraw afterwards with
        // updateRecord.
        DbManger.getInstance().createDelete(HuntKey.class)
                .dell("key!=?", new String[]{""});
    }

    public void setInContent(String content) {
        // The watcher is detached while the text is set, so this programmatic change sends no
        // setKey to the hint fragment. The cursor then moves to the end.
        etIn.removeTextChangedListener(this);
        etIn.setText(content);
        etIn.setSelection(etIn.getText().toString().length());
        etIn.addTextChangedListener(this);
    }
    public  void setInContent(int inType, String content){
        // inType is set before hunt() so both the search and its history record take that type.
        this.inType=inType;
        setInContent(content);
        hunt();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_hunt, R.id.iv_dell, R.id.iv_btn_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_hunt:
                hunt();
                break;
            case R.id.iv_dell:
                // Clearing and then reloading makes the empty-history hint appear.
                clearRecord();
                updateRecord();
                break;
            case R.id.iv_btn_qr:
                CaptureActivity.start(this);
                break;
            default:
        }
    }

    /**
     * 记录点击事件
     */
    class OnTagClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (!(tag instanceof HuntKey)) {
                return;
            }
            HuntKey huntKey = (HuntKey) tag;
            // Replays a stored search without writing history again, so its time and its place in
            // the list stay unchanged.
            hunt(huntKey.getType(), huntKey.getKey());
        }
    }

    /**
     * 热门点击事件
     */
    class OnItemHotClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (!(tag instanceof HotWord)) {
                return;
            }
            HotWord huntKey = (HotWord) tag;
            // A type of "1" maps to search type 1; any other value, null included, maps to 0. As
            // with history taps, no record is added.
            hunt("1".equals(huntKey.getType()) ? 1 : 0, huntKey.getKeywords());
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
        // Runs on every edit, deletions included. Whitespace-only text reaches the fragment as an
        // empty key.
        String trim = s.toString().trim();

        hintFragment.setKey(trim);
    }
}
