/*
 * Presents an account-cancellation screen. initView fills the notice text with the app name and
 * binds the agreement checkbox and confirm button, initListener gates the confirm click on that
 * checkbox, and getHttp submits the request through CommonApi.buildInvalid. A loading view is
 * shown before sending and hidden in both the success and failure callbacks. Only a response code
 * of 200 leads to the success toast and GuideActivity.startZhux.
 */
package com.tordenex.htyy.main.page_min.set.user_msg.clear_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_afront.start.GuideActivity;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

/**
 * 注销账号
 */

public class ClearXUserActivity extends BaseXActivity {
    private TextView clear_msg;
    private TextView clear_one;
    private CheckBox zx_checkbox;
    private TextView zx_ok;

    public static void start(Context context) {
        Intent intent = new Intent(context, ClearXUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_user;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("账号注销");
    }

    @Override
    protected void initView() {
        super.initView();
        clear_msg = findViewById(R.id.clear_msg);
        clear_one = findViewById(R.id.clear_one);
        // Both texts are built at runtime from R.string.app_name, so the displayed name follows
        // that resource.
        clear_msg.setText("很遗憾，" + getString(R.string.app_name) + "无法继续为您提供服务，感谢您一直以来的陪伴。注销账号前，我们需要对以下信息进行审核，以保证您的账户安全。");
        clear_one.setText("(1) 自愿放弃在" + getString(R.string.app_name) + "商城的资产和虚拟权益。");
        zx_checkbox = findViewById(R.id.zx_checkbox);
        zx_ok = findViewById(R.id.zx_ok);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // zx_ok and zx_checkbox are assigned in initView, so this listener must be attached after
        // initView has run.
        zx_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An unchecked box stops here with a long toast, and no request is sent.
                if (!zx_checkbox.isChecked()) {
                    CmToast.showLong(ClearXUserActivity.this, "请认真阅注意事项");
                    return;
                }
                getHttp();

            }
        });
    }


    private void getHttp() {
        showLoadingView();
        CommonApi.buildInvalid().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                hideLoadingView();
                // This callback receives any server reply, and the body's code decides the
                // outcome: any code other than 200 ends with only the loading view hidden, leaving
                // the user on this screen.
                if (data.getCode() == 200) {
                    ToastUtils.show("注销成功");
                    GuideActivity.startZhux(ClearXUserActivity.this);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A request failure shows nothing beyond dismissing the loading view, so the user
                // can tap confirm again.
                hideLoadingView();
            }
        });
    }


}
