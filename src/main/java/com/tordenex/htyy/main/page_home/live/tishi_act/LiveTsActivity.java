/*
 * Loads complaint reasons into a single-choice list whose selection lives on each ComplainType's
 * check flag. Submit finds the checked reason and sends its id with the trimmed remark.
 * initListener uses the adapter created in initView, so initView must run first. A successful
 * submit toasts and closes the screen, while any failure keeps it open for a retry.
 */
package com.tordenex.htyy.main.page_home.live.tishi_act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.bean.XPageData;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播投诉反馈: pick a reason (live/complainList), add a remark, submit (live/create with the
 * reason's id as type).
 */
public class LiveTsActivity extends BaseXActivity {
    private RecyclerView ts_re;
    private EditText ts_edt;
    private TypeAdapter adapter;

    /** One complaint reason. */
    public static class ComplainType {
        public int id;
        public String name;
        /**
         * This is client-side selection state, toggled only by the item click handler and read by
         * submit and the row binding.
         */
        boolean check;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveTsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity context, such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_ts;
    }

    @Override
    protected void initView() {
        setTitleText("反馈");
        ts_re = findViewById(R.id.ts_re);
        ts_edt = findViewById(R.id.ts_edt);
        adapter = new TypeAdapter(new ArrayList<>());
        ts_re.setLayoutManager(new LinearLayoutManager(this));
        ts_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // Clearing every flag before setting the clicked one keeps at most one reason checked.
            // The full refresh redraws both the old and the new choice.
            for (ComplainType t : adapter.getData()) t.check = false;
            adapter.getData().get(position).check = true;
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.ts_ok).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        CommonApi.buildComplainList(1).submit(new RequestBack<ResponseData<XPageData<ComplainType>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageData<ComplainType>> data) {
                hideLoadingView();
                // Only code 200 with non-null content replaces the list. Any other reply toasts
                // the server message and leaves the list as it was, empty on first load.
                if (data.getCode() == 200 && data.getContent() != null) adapter.setNewData(data.getContent().data);
                else ToastUtils.show(data.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                // The loading view is hidden on both the success and the failure path, so the
                // screen never stays blocked.
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    private void submit() {
        ComplainType type = null;
        // The loop keeps the last checked item, and the click handler guarantees there is at most
        // one.
        for (ComplainType t : adapter.getData()) if (t.check) type = t;
        if (type == null) {
            ToastUtils.show("请选择反馈类型");
            return;
        }
        // The remark may be empty; only a chosen reason is required.
        String remark = ts_edt.getText().toString().trim();
        showLoadingView();
        CommonApi.buildCreate(type.id, remark).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    ToastUtils.show("提交成功");
                    finish();
                } else {
                    // An empty server message falls back to "提交失败", so the user always sees a
                    // reason.
                    ToastUtils.show(TextUtils.isEmpty(data.getMessage()) ? "提交失败" : data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    static class TypeAdapter extends BaseQuickAdapter<ComplainType, BaseViewHolder> {
        TypeAdapter(List<ComplainType> data) {
            super(R.layout.item_live_ts, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComplainType item) {
            helper.setText(R.id.ts_name, item.name == null ? "" : item.name);
            // The chosen reason uses colour C1 and the others #333333, while the tick is shown
            // only beside the chosen one.
            helper.setTextColor(R.id.ts_name, item.check ? mContext.getColor(R.color.C1) : Color.parseColor("#333333"));
            helper.setGone(R.id.ts_check, item.check);
        }
    }
}
