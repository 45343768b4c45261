/*
 * Drives a login screen with two tabs, password login and SMS-code login, that share one pair of
 * text fields whose hints, masking and nearby controls the tab listener swaps. The base-activity
 * hooks build the tab titles, bind the views and restore remembered credentials, and then wire up
 * the listeners. Submitting posts to the password or code endpoint chosen by logType. A success
 * stores the returned token, refreshes the shared HTTP state and user data, and closes the screen.
 * A successful code request starts a 30-second countdown that keeps the send button unclickable
 * until it ends.
 */
package com.tordenex.htyy.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.enjoy.xbase.tools.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.main.page_afront.register.Register1Activity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.NoLineClickableSpan;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.web.CommonWebActivity;
import com.lihang.ShadowLayout;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.util.KeyboardUtils;

public class LoginActivity extends BaseXActivity {

    private CommonTabLayout simple_common_tab;
    private List<Fragment> fragments;
    private ArrayList<CustomTabEntity> tabEntityList;
    private ArrayList<String> stringList;

    /**
     * Selected login mode: 0 means username and password, 1 means phone number and SMS code. Only
     * the tab listener sets it, and toLogin reads it to pick the validation messages and the
     * endpoint.
     */
    private int logType = 0;

    private ImageView login_top_bg;
    private ShadowLayout login_top_logo;
    private LinearLayout login_lbut;
    private EditText login_phone;
    private EditText login_pass;
    private TextView login_ok;
    private TextView login_fscode;
    private ImageView login_scan;
    private ImageView login_close;
    private ImageView login_wx;
    private TextView login_forgetpsd;
    private TextView login_register;
    private TextView login_info;
    private LinearLayout checkbox_mm_lyout;
    private CheckBox checkbox_mm;
    private CheckBox checkbox;
    /**
     * Whether the password is currently shown as plain text. The eye-icon listener reads it to
     * choose the icon and transformation, then flips it.
     */
    private boolean isScan;


    /**
     * Opens the login screen. A flag of 1 makes initCreate call AppManager.finishAllActivity with
     * the new screen. Any other value, including the default 0 when the extra is absent, skips
     * that call.
     */
    public static void start(Context c, int flag) {
        Intent ii = new Intent(c, LoginActivity.class);
        ii.putExtra("type", flag);
        c.startActivity(ii);
    }

    @Override
    public boolean ishideBar() {
        return false;
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        Intent ii = getIntent();
        if (ii.getIntExtra("type", 0) == 1) {
            AppManager.getInstance().finishAllActivity(this);
        }

        Tools.getUpApp(this);
        fragments = new ArrayList<>();
        tabEntityList = new ArrayList<>();
        stringList = new ArrayList<>();
        stringList.add("用户名登录");
        stringList.add("手机号登录");
        // Creates one tab entity per title. index is copied into a final local so each anonymous
        // entity returns its own title; for example, index 1 gives the phone-number tab. Both icon
        // getters return 0.
        for (int i = 0; i < stringList.size(); i++) {
            final int index = i;
            tabEntityList.add(new CustomTabEntity() {

                @Override
                public String getTabTitle() {
                    return stringList.get(index);
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }

    }

    @Override
    protected void initView() {
        super.initView();
        login_top_bg = findViewById(R.id.login_top_bg);
        login_top_logo = findViewById(R.id.login_top_logo);
        login_fscode = findViewById(R.id.login_fscode);
        login_lbut = findViewById(R.id.login_lbut);
        login_phone = findViewById(R.id.login_phone);
        login_pass = findViewById(R.id.login_pass);
        login_ok = findViewById(R.id.login_ok);
        login_scan = findViewById(R.id.login_scan);
        login_wx = findViewById(R.id.login_wx);
        login_forgetpsd = findViewById(R.id.login_forgetpsd);
        login_register = findViewById(R.id.login_register);
        login_info = findViewById(R.id.login_info);
        login_close = findViewById(R.id.login_close);

        checkbox_mm_lyout = findViewById(R.id.checkbox_mm_lyout);
        checkbox_mm = findViewById(R.id.checkbox_mm);
        checkbox = findViewById(R.id.checkbox);

        simple_common_tab = findViewById(R.id.simple_common_tab);
        // Uses the entities built in initCreate; selecting tab 0 matches logType's starting value
        // of 0.
        simple_common_tab.setTabData(tabEntityList);
        simple_common_tab.setCurrentTab(0);

        // Credentials are prefilled only when the remember flag is 1 and both the saved account
        // and password are non-empty. A saved account paired with the empty password stored while
        // remembering was off leaves both fields blank.
        int mRemember = (int) SPUtils.get(this, "remember", 0);
        checkbox_mm.setChecked(mRemember == 1);
        if (mRemember == 1) {
            String account = (String) SPUtils.get(this, "Account", "");
            String pass = (String) SPUtils.get(this, "Pass", "");
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pass)) {
                login_phone.setText(account);
                login_pass.setText(pass);
            }
        }

        // Span offsets count characters of this exact text. 6 to 12 covers the first bracketed
        // title including both brackets (characters 6 to 11), and 13 to 19 covers the second (13
        // to 18), skipping the separator at 12. Changing the text means recomputing these offsets.
        SpannableString sp = new SpannableString("已阅读并同意《用户协议》、《隐私政策》");
        sp.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.start(LoginActivity.this, "用户协议", "https://appweb.example/#/agreement");
            }
        }, 6, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new NoLineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonWebActivity.start(LoginActivity.this, "隐私政策", "https://appweb.example/#/Privacy");
            }
        }, 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        sp.setSpan(new ForegroundColorSpan(getColor(R.color.C11)), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色

        login_info.setText(sp);
        // Without LinkMovementMethod the clickable spans would receive no taps.
        login_info.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Each switch clears both fields so typed text never carries over between modes, and it
        // resets the hint, masking and input type for the new mode.
        simple_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        logType = 0;
                        login_phone.setHint("请输入手机号/用户名");
                        login_pass.setHint("输入密码");
                        // setSelection puts the cursor back at the end of the text after the
                        // transformation is changed.
                        login_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        login_pass.setSelection(login_pass.getText().length());
                        login_pass.setSingleLine();
                        // Tab 0 uses the password input variation; tab 1 uses the visible-password
                        // variation so a typed code stays readable.
                        login_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        login_phone.setText("");
                        login_pass.setText("");
                        // The remember row and the eye toggle belong to password mode; the code
                        // button is hidden here and shown only in tab 1.
                        checkbox_mm_lyout.setVisibility(View.VISIBLE);
                        login_lbut.setVisibility(View.VISIBLE);

                        login_scan.setVisibility(View.VISIBLE);
                        login_fscode.setVisibility(View.GONE);
                        break;
                    case 1:
                        logType = 1;
                        login_phone.setHint("请输入手机号");
                        login_pass.setHint("验证码");
                        login_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        login_pass.setSelection(login_pass.getText().length());
                        login_pass.setSingleLine();
                        login_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        login_phone.setText("");
                        login_pass.setText("");
                        checkbox_mm_lyout.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE keeps login_lbut's space in the layout while
                        // it is hidden.
                        login_lbut.setVisibility(View.INVISIBLE);
                        login_scan.setVisibility(View.GONE);
                        login_fscode.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Tapping the current tab again does nothing, so its fields are not cleared.
            @Override
            public void onTabReselect(int position) {

            }
        });

        // getCode validates the number itself, and the countdown makes this button unclickable
        // while it runs.
        login_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode();
            }
        });
        login_forgetpsd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ForgetActivity.start(LoginActivity.this);
            }
        });

        login_register.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Register1Activity.start(LoginActivity.this);
            }
        });

        // Closes the keyboard first; toLogin then validates and posts according to logType.
        login_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(LoginActivity.this);
                toLogin();
            }
        });

        login_wx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.close(LoginActivity.this);
                toLoginWx();
            }
        });

        login_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isScan before flipping it. False means the text is masked, so this tap
                // reveals it and shows the scan icon; true masks it again.
                if (isScan) {
                    login_scan.setImageResource(R.drawable.icon_login_psd_unscan);
                    login_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    login_pass.setSelection(login_pass.getText().length());
                } else {
                    login_scan.setImageResource(R.drawable.icon_login_psd_scan);
                    login_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    login_pass.setSelection(login_pass.getText().length());
                }
                isScan = !isScan;
            }
        });

        login_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the remember flag is written here; the stored password changes only after a
        // successful password login.
        checkbox_mm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.put(LoginActivity.this, "remember", 1);
                } else {
                    SPUtils.put(LoginActivity.this, "remember", 0);
                }
            }
        });
    }

    /**
     * Starts authorization only after the agreement box is ticked. It builds a SendAuth request
     * with the user-info scope and a fixed state string, sends it, and returns without waiting for
     * any result.
     */
    public void toLoginWx() {

        if (!checkbox.isChecked()) {
            ToastUtils.show("请认真阅读用户协议");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);

    }

    /**
     * Both modes trim the two fields, then require each to be non-empty and the agreement box to
     * be ticked, in that order, so the toast shown belongs to the first failing check. logType is
     * only ever 0 or 1, so at most one of the two blocks runs.
     */
    private void toLogin() {
        String username = login_phone.getText().toString().trim();
        String password = login_pass.getText().toString().trim();
        if (logType == 0) {
            if (TextUtils.isEmpty(username)) {//用户账号
                ToastUtils.show("请输入账户");
                return;
            }
            if (TextUtils.isEmpty(password)) {//密码
                ToastUtils.show("请输入密码");
                return;
            }
            if (!checkbox.isChecked()) {
                ToastUtils.show("请认真阅读用户协议");
                return;
            }
            // Inner spaces are stripped after validation, e.g. "138 0000 0000" becomes
            // "13800000000". A field holding only spaces was already emptied by trim and rejected
            // above.
            username = username.replaceAll(" ", "");
            password = password.replaceAll(" ", "");
            showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("username", username);
            map.put("password", password);
            // Effectively final copies for the callback, needed because username and password were
            // reassigned above.
            String finalPhone = username;
            String finalPass = password;
            OKHttp.post(map, "https://pc.example/api/user/login/userLogin", new StringCallBack<HttpRoot<String>>(this) {
                @Override
                public void onSuccess(Response<HttpRoot<String>> response) {
                    // Tests response.code(), the HTTP status, rather than the code field in the
                    // body; any other status toasts the body's message.
                    if (response.code() == 200) {

                        UserTool.setToken(response.body().content);
                        SPUtils.put(LoginActivity.this, "Account", finalPhone);
                        // The account is saved on every success, the password only while remember
                        // is ticked. Otherwise an empty string overwrites any earlier saved
                        // password, which stops initView from prefilling.
                        SPUtils.put(LoginActivity.this, "Pass", checkbox_mm.isChecked() ? finalPass : "");
                        // The token is stored before these PublicHttp calls run; finishing then
                        // closes the login screen.
                        PublicHttp.getInstance().initHttp();
                        PublicHttp.getInstance().getUpUser();
                        LoginActivity.this.finish();
                    } else {
                        ToastUtils.show(response.body().message);
                    }
                }

                @Override
                public void onError(Response<HttpRoot<String>> response) {
                    ToastUtils.show(response);
                }

                @Override
                public void onFinish() {
                    // Hides the loading view shown before the post, after both success and error.
                    hideLoadingView();
                }
            });
        }
        if (logType == 1) {
            if (TextUtils.isEmpty(username)) {//用户账号
                ToastUtils.show("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(password)) {//密码
                ToastUtils.show("请输入验证码");
                return;
            }
            if (!checkbox.isChecked()) {
                ToastUtils.show("请认真阅读用户协议");
                return;
            }
            // Spaces are removed as in password mode; the number is sent under "mobile" and the
            // code under "code".
            String mobile = username.replaceAll(" ", "");
            String code = password.replaceAll(" ", "");
            showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            OKHttp.post(map, "https://pc.example/api/user/login/codeLogin", new StringCallBack<HttpRoot<String>>(this) {
                @Override
                public void onSuccess(Response<HttpRoot<String>> response) {
                    // Stores the body's content as the token and closes the screen as password
                    // login does, but saves no account data.
                    UserTool.setToken(response.body().content);

                    PublicHttp.getInstance().initHttp();
                    PublicHttp.getInstance().getUpUser();
                    LoginActivity.this.finish();

                }

                @Override
                public void onError(Response<HttpRoot<String>> response) {
                    ToastUtils.show(response);
                }

                @Override
                public void onFinish() {
                    hideLoadingView();
                }
            });
        }

    }

    /**
     * Checks the raw field text, spaces included: it must be non-empty and exactly 11 characters,
     * so "138 0000 000" (12 characters) is rejected. Only the trimmed text is sent, with type 1.
     */
    private void getCode() {
        if (TextUtils.isEmpty(login_phone.getText())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (login_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", login_phone.getText().toString().trim());
        map.put("type", 1);
        OKHttp.postMd5(map, "https://pc.example/api/user/common/sendSms", new StringCallBack<HttpRoot<Object>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                // Unlike password login, success here is judged by the code field in the body.
                // Only 200 starts a 30000 ms countdown that ticks every 1000 ms; any other code
                // toasts the body's message.
                if(response.body().code==200){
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
                hideLoadingView();
            }
        });
    }

    /**
     * Holds the latest countdown so onDestroy can cancel it; each successful code request replaces
     * it.
     */
    private TimeCount time;

    /**
     * Countdown behind the send-code button: each tick makes it unclickable and shows the seconds
     * left, and onFinish restores the label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            login_fscode.setClickable(false);
            // Integer division truncates, so 14500 ms remaining shows 14.
            login_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            login_fscode.setText("获取验证码");
            login_fscode.setClickable(true);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating login_fscode after the activity is
        // destroyed. time is null if no code was ever sent successfully.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
