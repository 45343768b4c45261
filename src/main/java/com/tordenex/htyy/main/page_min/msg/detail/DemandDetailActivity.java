/*
 * start passes the DemandData as an extra under "data". initData reads it back and finishes at
 * once if it is missing. Otherwise it fills each field through setText, which maps null to empty.
 * When the item has a positive id, it also tells the server the item was read and ignores the
 * result.
 */
package com.tordenex.htyy.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.common.DemandData;
import com.tordenex.htyy.tools.BankTools;

/**
 * One purchase request (求购) and the platform's reply (activity_demand_detail).
 */
public class DemandDetailActivity extends BaseXActivity {

    public static void start(Context context, DemandData data) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        // The key must match the getSerializableExtra call in initData.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("求购详情");
    }

    @Override
    protected void initData() {
        super.initData();
        DemandData data = (DemandData) getIntent().getSerializableExtra("data");
        if (data == null) {
            // Returning right after finish keeps the field code below from running on null.
            finish();
            return;
        }
        setText(R.id.dd_name, data.getName());
        setText(R.id.dd_model, data.getSpecification());
        setText(R.id.dd_company, data.getManufacturer());
        // The price is formatted by BankTools only when present. An empty price shows blank.
        setText(R.id.dd_price, TextUtils.isEmpty(data.getPrice()) ? "" : BankTools.showRmbMoney(data.getPrice()));
        // The quantity is concatenated into text, so 0 shows "0".
        setText(R.id.dd_num, "" + data.getQuantity());
        setText(R.id.dd_date, data.getExpirationTime());
        setText(R.id.dd_msg, data.getLeaveMessage());
        setText(R.id.dd_reply, TextUtils.isEmpty(data.getReply()) ? "暂无回复" : data.getReply());
        // A reply from the message centre (id: the message) is marked read on the server.
        if (data.getId() > 0) {
            // All callbacks are empty, so failures are silent and the screen never waits on this
            // call.
            CommonApi.buildMsgReadApi(1, data.getId()).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<String> response) {
                }

                @Override
                public void onFailed(ERR err) {
                }
            });
        }
    }

    /**
     * Null shows as an empty string instead of leaving the view's old text.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }
}
