/*
 * Lets the user type a barcode instead of scanning it, and returns it to the activity that
 * launched this screen for a result. Both back buttons return RESULT_CODE_C. Confirming trims the
 * input, requires it to be non-empty and exactly 8 or 13 characters long, then returns
 * RESULT_CODE_S with the text in the "code" extra and closes.
 */
package com.tordenex.htyy.module.qr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.BaseActivity;
import com.tordenex.htyy.tools.EditClearUtil;
import com.gyf.immersionbar.ImmersionBar;

public class InCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * CaptureActivity acts on RESULT_CODE_S only; any other result makes it resume scanning.
     */
    public static final int RESULT_CODE_C = 18;
    public static final int RESULT_CODE_S = 19;

    private EditText inCode;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        setContentView(R.layout.activity_in_code);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_btn_back).setOnClickListener(this);
        findViewById(R.id.tv_btn_back).setOnClickListener(this);
        findViewById(R.id.tv_btn_sure).setOnClickListener(this);
        inCode = findViewById(R.id.et_code);
        EditClearUtil.init(inCode, findViewById(R.id.iv_btn_clear));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
            case R.id.tv_btn_back:
                setResult(RESULT_CODE_C);
                finish();
                break;
            case R.id.tv_btn_sure:
                // The check counts characters and does not test for digits. For example,
                // "12345678" passes, while "1234567" shows a toast and the screen stays open.
                String code = inCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    CmToast.showLong(this, "请输入条形码");
                    return;
                }
                if (code.length() != 8 && code.length() != 13) {
                    CmToast.showLong(this, "请输入正确的8位或13位条形码");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("code", code);
                setResult(RESULT_CODE_S, data);
                finish();
                break;
        }
    }
}
