/*
 * Runs the phone change as two states of one screen, switched by second. initData asks whether a
 * phone is bound: none goes straight to toNew, otherwise the full number is kept in oldPhone and
 * shown masked. Until second is set, the send button codes oldPhone and confirm checks that code;
 * afterwards they code and bind the number typed in, and a successful bind reloads the user and
 * closes the screen.
 */
package com.tordenex.htyy.main.page_afront.replace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.page_afront.ForgetActivity;
import com.tordenex.htyy.main.page_afront.TimeUtil;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

/**
 * Changes the bound phone in two steps: an SMS code to the bound phone proves the owner (skipped
 * when none is bound), then a code to the new phone binds it.
 */
public class Replace1Activity extends BaseXActivity {
    private TextView replace_tip, replace_fscode, replace_ok;
    private EditText replace_phone, replace_code;
    /**
     * Starts as "", so the equals check and the bind request still work when no phone is bound.
     */
    private String oldPhone = "";
    /**
     * False means step one; set only by toNew.
     */
    private boolean second;
    private TimeUtil timer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, Replace1Activity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("更换手机号");
    }

    @Override
    protected void initView() {
        super.initView();
        replace_tip = findViewById(R.id.replace_tip);
        replace_phone = findViewById(R.id.replace_phone);
        replace_code = findViewById(R.id.replace_code);
        replace_fscode = findViewById(R.id.replace_fscode);
        replace_ok = findViewById(R.id.replace_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        replace_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Step one uses the stored full number, not the masked text in the field.
                String phone = second ? ForgetActivity.text(replace_phone) : oldPhone;
                // Sending a code to the bound number again in step two is refused.
                if (second && phone.equals(oldPhone)) {
                    ToastUtils.show("新手机号与原手机号相同");
                } else if (ForgetActivity.phoneOk(phone)) {
                    ForgetActivity.send(Replace1Activity.this, second ? CommonApi.buildBindCode2Api(phone) : CommonApi.buildBindCodeApi(phone), () -> {
                        ToastUtils.show("发送成功");
                        timer = ForgetActivity.countDown(replace_fscode);
                    });
                }
            }
        });
        replace_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String code = ForgetActivity.text(replace_code);
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请填验证码");
                } else if (!second) {
                    // A correct code for the old number moves on to step two.
                    ForgetActivity.send(Replace1Activity.this, CommonApi.buildBindCheckCodeApi(oldPhone, code), () -> toNew());
                } else if (ForgetActivity.phoneOk(ForgetActivity.text(replace_phone))) {
                    // The new number is read again, so edits made after sending the code are what
                    // gets bound.
                    ForgetActivity.send(Replace1Activity.this, CommonApi.buildBindPhoneApi(oldPhone, ForgetActivity.text(replace_phone), code), () -> {
                        ToastUtils.show("手机号更换成功");
                        PublicHttp.getInstance().getUpUser();
                        finish();
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        CommonApi.buildCheckBindApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // A non-200 answer leaves the screen in step one with an empty oldPhone.
                if (data.getCode() != 200) {
                    ToastUtils.show(data.getMessage());
                } else if (TextUtils.isEmpty(data.getContent())) {
                    toNew();
                } else {
                    oldPhone = data.getContent();
                    replace_tip.setText("为了您的账户安全，请先验证当前绑定的手机号");
                    // Eleven characters are masked to 3 + **** + 4, e.g. "13812345678" shows as
                    // "138****5678"; other lengths show in full. The field is locked so step one
                    // cannot change it.
                    replace_phone.setText(oldPhone.length() == 11 ? oldPhone.substring(0, 3) + "****" + oldPhone.substring(7) : oldPhone);
                    replace_phone.setEnabled(false);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    /** Step two: the new phone and its code. */
    private void toNew() {
        second = true;
        // Stops the step-one countdown and frees the button, so the new number can get a code at
        // once.
        if (timer != null) timer.stop();
        replace_fscode.setEnabled(true);
        replace_fscode.setText("获取验证码");
        replace_tip.setText("请输入新的手机号码");
        replace_phone.setEnabled(true);
        // Clears the masked old number and the old code.
        replace_phone.setText("");
        replace_code.setText("");
        replace_ok.setText("确定");
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so nothing updates the button after the screen closes.
        if (timer != null) timer.stop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace;
    }
}
