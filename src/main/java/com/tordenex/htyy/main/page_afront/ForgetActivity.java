/*
 * Drives both password flows from one screen: login, read once at creation, picks the title,
 * prefills the bound phone and chooses the code and submit APIs. Sending a code checks the phone,
 * posts the request and locks the button for 60 seconds once the server answers 200; submit checks
 * the fields in order and finishes on success. The static helpers text, phoneOk, send and
 * countDown are shared with the phone-change screen.
 */
package com.tordenex.htyy.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.StringTools;
import com.tordenex.htyy.tools.ToastUtils;

/**
 * Password by SMS code: logged in it changes the password (修改密码, code to the bound phone),
 * logged out it sets a forgotten one (忘记密码) for the phone typed in.
 */
public class ForgetActivity extends BaseXActivity {
    private EditText forget_phone, forget_code, forget_psd, forget_psd2;
    private TextView forget_fscode;
    /**
     * Fixed at creation, so logging in or out while the screen is open does not switch the APIs.
     */
    private boolean login;
    /**
     * Kept so onDestroy can stop a running countdown.
     */
    private TimeUtil timer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        login = UserTool.isLogin();
        setTitleText(login ? "修改密码" : "忘记密码");
    }

    @Override
    protected void initView() {
        super.initView();
        forget_phone = findViewById(R.id.forget_phone);
        forget_code = findViewById(R.id.forget_code);
        forget_psd = findViewById(R.id.forget_psd);
        forget_psd2 = findViewById(R.id.forget_psd2);
        forget_fscode = findViewById(R.id.forget_fscode);
        XUserBean user = UserTool.getUser();
        // The user's fields are only read when logged in; the phone field stays editable.
        if (login && user.user_info != null && !TextUtils.isEmpty(user.user_info.mobile)) {
            forget_phone.setText(user.user_info.mobile);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        forget_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Spaces are removed first, so "138 1234 5678" counts as 11 characters.
                final String phone = text(forget_phone);
                if (!phoneOk(phone)) return;
                send(ForgetActivity.this, login ? CommonApi.buildUpdatePsdCodeApi(phone) : CommonApi.buildBindCodeApi(phone), () -> {
                    ToastUtils.show("发送成功");
                    // The button locks only after a 200 answer; a failed send leaves it usable.
                    timer = countDown(forget_fscode);
                });
            }
        });
        findViewById(R.id.forget_ok).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String phone = text(forget_phone), code = text(forget_code), psd = text(forget_psd);
        // Checks run in order and stop at the first failure, each with its own toast: phone, code,
        // length, letters plus digits, then the repeat.
        if (!phoneOk(phone)) return;
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请填验证码");
        } else if (!StringTools.isValidLines(psd)) {
            ToastUtils.show("密码至少六位");
        } else if (!StringTools.isValidPassword(psd)) {
            ToastUtils.show("密码必须同时包含英文数字");
        } else if (!psd.equals(text(forget_psd2))) {
            ToastUtils.show("两次输入的密码不一致");
        } else {
            hideSoftKeyboard(this);
            send(this, login ? CommonApi.buildUpdatePsdApi(phone, code, psd) : CommonApi.buildForgetPsdApi(phone, code, psd), () -> {
                ToastUtils.show("密码修改成功");
                finish();
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the countdown no longer touches the button once the screen is
        // gone.
        if (timer != null) timer.stop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    public static String text(EditText editText) {
        // Only the plain space character is removed; other whitespace stays.
        return editText.getText().toString().replace(" ", "");
    }

    /** Toasts why the number cannot be used; true when it can. */
    public static boolean phoneOk(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号码");
            return false;
        }
        // Only the length is checked: any 11 characters pass, while 10 digits fail.
        if (phone.length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return false;
        }
        return true;
    }

    /** Sends api under the loading view: code 200 runs ok, any other answer shows its message. */
    public static void send(final BaseXActivity activity, NetApi api, final Runnable ok) {
        // The loading view is hidden on both the success and the failure path; onStart adds
        // nothing.
        activity.showLoadingView();
        api.submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                activity.hideLoadingView();
                // A non-200 answer shows the server's message and does not run ok.
                if (data.getCode() == 200) ok.run();
                else ToastUtils.show(data.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                activity.hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    /** Holds the send-code button for 60 s, showing the seconds left. */
    public static TimeUtil countDown(final TextView button) {
        button.setEnabled(false);
        // The text starts at 60; TimeUtil then reports 59 down to 1, one a second, and at 60 s
        // onCompelete restores the button.
        button.setText("重新获取(60)");
        TimeUtil timer = new TimeUtil(new TimeUtil.ITimer() {
            @Override
            public void onCompelete() {
                button.setEnabled(true);
                button.setText("获取验证码");
            }

            @Override
            public void onPerSecond(int s) {
                button.setText("重新获取(" + s + ")");
            }
        }, 60);
        timer.start();
        // Returned so the screen can stop it in onDestroy.
        return timer;
    }
}
