/*
 * First step of phone registration. It collects a phone number, password and SMS code. The user
 * first requests a code, which starts a 30-second countdown on the send button. Submitting
 * validates every field and the agreement checkbox, then asks the server to verify the code. On
 * success it opens Register2Activity with the phone number and password and finishes this screen,
 * so going back skips this step.
 */
package com.tordenex.htyy.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.NoLineClickableSpan;
import com.tordenex.htyy.tools.StringTools;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.web.CommonWebActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import razerdp.util.KeyboardUtils;

public class Register1Activity extends BaseXActivity {

    /**
     * Countdown started after each successful SMS send; onDestroy cancels it.
     */
    private TimeCount time;

    private TextView register_ok;
    private LinearLayout register_back;
    private EditText register_phone;
    private EditText register_pass;
    private EditText register_code;
    private TextView register_fscode;
    private TextView register_info;
    private ImageView register_scan;
    /**
     * True while the password is shown in plain text; each tap on register_scan flips it.
     */
    private boolean isScan;//是否明文
    private CheckBox checkbox;//已阅读并同意
    private String wxcode;

    /**
     * The overload without wxcode leaves the extra absent, so wxcode is read back as null.
     */
    public static void start(Context context, String wxcode) {
        Intent intent = new Intent(context, Register1Activity.class);
        intent.putExtra("wxcode",wxcode);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, Register1Activity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("注册");
        wxcode=getIntent().getStringExtra("wxcode");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_1;
    }

    @Override
    protected void initView() {
        super.initView();
        register_ok =findViewById(R.id.register_ok);
        register_back=findViewById(R.id.register_back);
        register_phone=findViewById(R.id.register_phone);
        register_pass =findViewById(R.id.register_pass);
        register_code=findViewById(R.id.register_code);
        register_fscode=findViewById(R.id.register_fscode);
        register_info=findViewById(R.id.register_info);
        register_scan=findViewById(R.id.register_scan);
        checkbox=findViewById(R.id.checkbox);
        // The spans index into this text: 6 to 12 covers 《用户协议》 (characters 6 to 11) and 13 to 19
        // covers 《隐私政策》 (characters 13 to 18), with the end exclusive. Any change to the wording
        // must move these offsets.
        String infostr = "已阅读并同意《用户协议》、《隐私政策》";
        SpannableString spanableInfo = new SpannableString(infostr);
        spanableInfo.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonWebActivity.start(Register1Activity.this,"用户协议", "https://web.portal.example/#/agreement");
            }
        }, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置文字的单击事件
        spanableInfo.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(View view) {
                CommonWebActivity.start(Register1Activity.this,"隐私政策", "https://web.portal.example/#/Privacy");
            }
        }, 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 6, 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 13, 19,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        register_info.setText(spanableInfo);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        register_info.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The submit button does not register directly; it runs getYzCode, which checks the code
        // and moves on to the next step.
        register_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(Register1Activity.this);
                getYzCode();
            }
        });
        register_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(Register1Activity.this);
                getCode();
            }
        });
        register_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the password is shown it gets masked again, and when masked it gets shown.
                // In both cases the cursor is put back after the last character.
                if (isScan) {
                    register_scan .setImageResource(R.drawable.icon_login_psd_unscan);
                    register_pass .setTransformationMethod(PasswordTransformationMethod.getInstance());
                    register_pass .setSelection(register_pass .getText().length());
                } else {
                    register_scan .setImageResource(R.drawable.icon_login_psd_scan);
                    register_pass .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    register_pass .setSelection(register_pass .getText().length());
                }
                isScan = !isScan;
            }
        });
        register_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AppManager.getInstance().delActivity(Register1Activity.class);
                finish();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Only the length is checked, so any 11-character entry passes and anything else, such as
        // 10 or 12 characters, is rejected.
        if (TextUtils.isEmpty(register_phone.getText())) {
            ToastUtils.show("请填写手机号码");
            return;
        }

        if (register_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }

        showLoadingView();
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("mobile", register_phone.getText().toString().trim());
        comMap.put("type", 1);//1注册
        OKHttp.postMd5(comMap, "https://api.portal.example/api/user/common/sendSms", new StringCallBack<HttpRoot<Object>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                // Only code 200 counts as sent; any other code shows the server's message, and no
                // countdown starts.
                if(response.body().code==200){
                    // 30000 ms total with a tick every 1000 ms; onTick keeps the button disabled
                    // until onFinish re-enables it.
                    time = new TimeCount(30000, 1000);
                    time.start();
                    ToastUtils.show("发送成功");
                }else {
                    ToastUtils.show(response.body().message);
                }
            }

            @Override
            public void onError(Response<HttpRoot<Object>> response) {
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the loading view is always hidden.
                hideLoadingView();
            }
        });
    }

    /**
     * 验证验证码
     */
    private void getYzCode() {
        // Checks run in this order: phone present, phone of 11 characters, code present, password
        // present, two StringTools password rules, agreement ticked. The first one that fails
        // shows a toast and stops before any request is sent.
        if (TextUtils.isEmpty(register_phone.getText())) {
            ToastUtils.show("请填写手机号码");
            return;
        }

        if (register_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(register_code.getText())) {
            ToastUtils.show("请填验证码");
            return;
        }

        // The password is trimmed, so spaces at either end are dropped before validation. It is
        // trimmed the same way again when it is handed on to the next step.
        String pass = register_pass.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.show("请填密码");
            return;
        }

        // Both password rules are in StringTools; the toasts describe them as at least six
        // characters and as containing both letters and digits.
        if (!StringTools.isValidLines(pass)) {
            ToastUtils.show("密码至少六位");
            return;
        }

        if (!StringTools.isValidPassword(pass)) {
            ToastUtils.show("密码必须同时包含英文数字");
            return;
        }
        if(!checkbox.isChecked()){
            ToastUtils.show("请认真阅读用户协议");
            return;
        }
        showLoadingView();
        Map<String, Object> comMap = new HashMap<>();
        comMap.put("mobile", register_phone.getText().toString().trim());
        comMap.put("code", register_code.getText().toString().trim());
        comMap.put("type", 1);//1注册
        OKHttp.post(comMap, "https://api.portal.example/api/user/common/verifySms", new StringCallBack<HttpRoot<Object>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                if(response.body().code==200){
                    // The password is not sent to the server in this step; it reaches the next
                    // screen only through this start call.
                    Register2Activity.start(Register1Activity.this,register_phone.getText().toString().trim(),register_pass.getText().toString().trim());
                    finish();
                }else {
                    ToastUtils.show(response.body().message);
                }
            }

            @Override
            public void onError(Response<HttpRoot<Object>> response) {
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating register_fscode after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            register_fscode.setClickable(false);
            // Integer division drops the remainder, so a first tick at about 29998 ms left shows
            // 29.
            register_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
        @Override
        public void onFinish() {
            register_fscode.setText("获取验证码");
            register_fscode.setClickable(true);
        }
    }
}
