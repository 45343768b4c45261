/*
 * Quantity popup whose state lives in the EditText: the constructor packs num, step and callback
 * into the args array that iniCreateData unpacks, initView writes the start value, and the buttons
 * read it back through getNum and rewrite it through setNum. Confirm checks the text, hides the
 * popup and only then passes the number on; dismiss also closes the soft keyboard.
 */
package com.tordenex.htyy.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.Tools;

/**
 * Centred quantity input (pop_num_input): starts at the current number, -/+ move by step, "确定"
 * hands the typed number to OnNumCallback (the caller applies its own limits).
 */
public class NumInputPop extends BaseXPopup {
    public interface OnNumCallback {
        void onBack(double number);
    }

    private double num, step;
    private OnNumCallback callback;
    private EditText in_num;

    public static NumInputPop newInstance(Activity activity, double num, double step, OnNumCallback callback) {
        return new NumInputPop(activity, num, step, callback);
    }

    private NumInputPop(Activity activity, double num, double step, OnNumCallback callback) {
        super(activity, BASE_POP_CENTER, new Object[]{num, step, callback});
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        num = (double) args[0];
        // A step of zero or below becomes 1, so -/+ always move: step 0 gives 1, step 2.5 stays
        // 2.5.
        step = (double) args[1] > 0 ? (double) args[1] : 1;
        callback = (OnNumCallback) args[2];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_num_input;
    }

    @Override
    protected void initView() {
        super.initView();
        setOverlayMask(true);
        in_num = findViewById(R.id.in_num);
        in_num.setText(Tools.subZeroAndDot(num));
        in_num.setSelection(in_num.getText().length());
        setKeyBoard();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Unreadable text counts as -1, which max lifts to 0 first: with step 1, "abc" becomes 1
        // and "2.5" becomes 3.5.
        findViewById(R.id.iv_btn_add).setOnClickListener(v -> setNum(Math.max(getNum(), 0) + step));
        // Minus never goes below one step: with step 2, 3 becomes 2 rather than 1, and empty text
        // (-1) becomes 2.
        findViewById(R.id.iv_btn_mius).setOnClickListener(v -> setNum(Math.max(getNum() - step, step)));
        findViewById(R.id.c_hide).setOnClickListener(v -> hide());
        findViewById(R.id.c_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text and anything getNum cannot parse (-1) are refused; 0 passes.
                if (TextUtils.isEmpty(in_num.getText().toString().trim()) || getNum() < 0) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                double number = getNum();
                hide();
                if (callback != null) {
                    callback.onBack(number);
                }
            }
        });
    }

    private double getNum() {
        try {
            return Double.parseDouble(in_num.getText().toString().trim());
        } catch (Exception e) {
            // -1 is the unreadable marker; callers treat any negative as invalid.
            return -1;
        }
    }

    private void setNum(double n) {
        in_num.setText(Tools.subZeroAndDot(Math.max(n, 0)));
        in_num.setSelection(in_num.getText().length());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        KeyBoardUtils.hideSoftKeyboard(context, in_num);
    }
}
