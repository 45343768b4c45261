/*
 * Links the payload passed in as "wxcode" to an existing account. toLogin parses that text as a
 * JSON object and posts the resulting map together with the typed account and password. A reply
 * with code 200 stores the token, calls finishAll and opens the main screen. The register button
 * instead hands the same text to registration and closes this screen. An empty payload closes the
 * screen right after creation; an unparsable one closes it once login is attempted.
 */
package com.tordenex.htyy.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.loading.LoadingView;
import com.tordenex.htyy.base.xxbase.AppManager;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_afront.register.Register1Activity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.KeyboardTools;

import java.util.Map;

public class LoginBindActivity extends BaseXActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;

    /**
     * Text supplied through start; toLogin expects JSON object text that parses to a map.
     */
    private String wxcode;


    public static void start(Context c, String wxcode) {
        Intent ii = new Intent(c, LoginBindActivity.class);
        ii.putExtra("wxcode", wxcode);
        c.startActivity(ii);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent ii = getIntent();
        if (ii != null) {
            wxcode = ii.getStringExtra("wxcode");
        }
        // With no payload there is nothing to link, so the screen finishes right after creation.
        if (TextUtils.isEmpty(wxcode)) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Looks the fields up again after ButterKnife.bind in initCreate; both lookups point at
        // the same views.
        etAccount = (EditText) findViewById(R.id.et_account);
        etPsd = (EditText) findViewById(R.id.et_psd);
    }


    @OnClick({R.id.tv_btn_forgetpsd, R.id.tv_btn_register, R.id.tv_btn_login, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_forgetpsd:
                ForgetActivity.start(this);
                break;
            case R.id.tv_btn_register:
                // Registration receives the same payload and this screen closes, so going back
                // does not return here.
                Register1Activity.start(this, wxcode);
                finish();
                break;
            case R.id.tv_btn_login:
                toLogin();
                break;
            case R.id.iv_btn_close:
                finish();
                break;
        }
    }

    /**
     * Validates the trimmed account, then the password, and hides the keyboard before parsing the
     * payload, so a bad payload is reported only after both field checks pass.
     */
    public void toLogin() {
        String username = etAccount.getText().toString().trim();
        if (username.length() < 1) {
            CmToast.showLong(this, "请输入账号");
            return;
        }
        String password = etPsd.getText().toString().trim();
        if (password.length() < 1) {
            CmToast.showLong(this, "请输入密码");
            return;
        }
        KeyboardTools.hintKeyBoard(this);

        // The loading dialog is created once and reused on later attempts.
        if (loadDialog == null) {
            loadDialog = new LoadingView(this);
        }
        Map<String, Object> wx = null;
        // A parse failure, or a JSON value that is not an object (whose Map cast throws inside
        // this try), leaves wx null. Non-JSON text, for example, ends in the system-error toast
        // and closes the screen.
        try {
            if (!TextUtils.isEmpty(wxcode)) {
                wx = (Map<String, Object>) JSON.parse(wxcode);
            }
        } catch (Exception e) {
            // unparsable wxcode leaves wx null and is handled below
        }

        if (wx == null) {
            CmToast.showLong(this, "系统错误");
            finish();
            return;
        }
        loadDialog.show();
        CommonApi.buildLoginWxBindApi(username, password, wx).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                if (data.getCode() == 200) {
                    UserTool.setToken(data.getContent());
                    // The token is stored first, then finishAll runs before MainActivity is
                    // started with 0.
                    AppManager.getInstance().finishAll();
                    MainActivity.start(LoginBindActivity.this, 0);
                } else {
                    CmToast.showLong(LoginBindActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                CmToast.showLong(LoginBindActivity.this, "绑定失败,请检查网络是否通畅");
            }
        });


    }

    private LoadingView loadDialog;


}
