/*
 * Shows a list of the personal information the app collects. initView writes the privacy
 * introduction with the app name inserted and registers six row ids through setOnClick, and
 * onClick routes each tapped row. The name and contact rows close this screen. The address,
 * search, order and qualification rows open AddressShowActivity, HuntNewActivity,
 * OrderMangerActivity with 0, and QualActivity with the current user's licence.
 */
package com.tordenex.htyy.main.page_min.set.user_msg.msg_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.main.page_min.address.AddressShowActivity;
import com.tordenex.htyy.main.page_min.qual.QualActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.module.order.OrderMangerActivity;

/**
 * 个人信息收集列单
 */

public class UserMsgListActivity extends BaseXActivity {


    private TextView msg_user_title;

    private TextView msg_user_xm;
    private TextView msg_user_lxfs;
    private TextView msg_user_dzhi;
    private TextView msg_user_sous;
    private TextView msg_user_dindan;
    private TextView msg_user_zizhi;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserMsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("个人信息清单");
    }

    @Override
    protected void initView() {
        super.initView();
        msg_user_title = findViewById(R.id.msg_user_title);
        msg_user_title.setText(getString(R.string.app_name) + "尊重并保护您的隐私，并将依照适用法律的要求在处理个人信息过程中采取必要的保护措施以保证您个人信息的安全性。为了向您提供基本功能以及附加功能，我们需要收集您的个人信息，或者申请打开您设备的特定权限。以下我们将逐一说明您个人信息的收集情况，以便您快速查询。");

        // These six ids must match the case labels in onClick; an id added here without a matching
        // case only reaches super.onClick.
        setOnClick(new int[]{R.id.msg_user_xm, R.id.msg_user_lxfs, R.id.msg_user_dzhi, R.id.msg_user_sous, R.id.msg_user_dindan, R.id.msg_user_zizhi});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Switching on R.id values needs them to be compile-time constants, which holds in an
        // application module.
        switch (v.getId()) {
            case R.id.msg_user_xm:
                finish();
                break;
            case R.id.msg_user_lxfs:
                finish();
                break;
            case R.id.msg_user_dzhi:
                AddressShowActivity.start(this);
                break;
            case R.id.msg_user_sous:
                HuntNewActivity.start(this);
                break;
            case R.id.msg_user_dindan:
                OrderMangerActivity.start(this, 0);
                break;
            case R.id.msg_user_zizhi:
                // The licence is read from UserTool.getUser() at click time, so it comes from
                // whichever user is stored when the row is tapped.
                QualActivity.start(this, UserTool.getUser().licence);
                break;
        }
    }
}
