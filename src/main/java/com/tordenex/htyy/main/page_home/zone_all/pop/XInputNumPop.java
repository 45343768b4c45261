/*
 * Centered popup for typing a purchase quantity. The creation arguments give the starting number
 * and a step, and the plus and minus buttons move the text by that step. The confirm button hands
 * the parsed value to the listener with code 100, then hides. While editing, the value lives only
 * in the text field; the int fields just seed it. dismiss also hides the soft keyboard.
 */
package com.tordenex.htyy.main.page_home.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.Tools;

//商品详情加减input
public class XInputNumPop extends BaseXPopup {

    private EditText in_num;
    private int num;
    /**
     * Amount each button press adds or removes; the field also falls back to it when empty or when
     * a decrease would drop below 1.
     */
    private int stepValue;
    private ImageView iv_btn_mius, iv_btn_add;
    private TextView c_hide, c_ok;

    public XInputNumPop(Context context, Object... objects) {
        super(context, BASE_POP_CENTER, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Both creation arguments must be boxed ints, the starting quantity first and the step
        // second; any other type fails the cast.
        num = (int) objects[0];
        stepValue = (int) objects[1];
    }

    @Override
    protected void initView() {
        super.initView();
        in_num = findViewById(R.id.in_num);
        iv_btn_mius = findViewById(R.id.iv_btn_mius);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        c_hide = findViewById(R.id.c_hide);
        c_ok = findViewById(R.id.c_ok);
        in_num.setText(Tools.subZeroAndDot(num));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_num_input;
    }

    @Override
    protected void initListener() {
        super.initListener();

        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code_s = in_num.getText().toString();
                if (TextUtils.isEmpty(code_s)) {
                    in_num.setText(Tools.subZeroAndDot(stepValue));
                } else {
                    // This local shadows the field; text that does not parse counts as 0, so the
                    // result is one step, e.g. 3 with step 2 becomes 5.
                    double num = 0;
                    try {
                        num = Double.parseDouble(code_s);
                    } catch (Exception e) {

                    }

                    in_num.setText(Tools.subZeroAndDot(num + stepValue));
                }
                // Moves the cursor after the last character so further typing appends to the new
                // value.
                in_num.setSelection(in_num.getText().length());
            }
        });

        //产品详情的商品数量-
        iv_btn_mius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code_s = in_num.getText().toString();
                if (TextUtils.isEmpty(code_s)) {
                    // Same fallback as the add button when the field is empty.
                    in_num.setText(stepValue + "");
                } else {
                    double num = 1;
                    try {
                        // Unparsable text counts as 1, which resets to one step.
                        num = Double.parseDouble(code_s);
                    } catch (Exception e) {

                    }
                    // Results under 1 reset to one step instead of subtracting; e.g. 5 with step 2
                    // gives 3.
                    if (num - stepValue < 1) {
                        in_num.setText(Tools.subZeroAndDot(stepValue));
                    } else {
                        in_num.setText(Tools.subZeroAndDot(num - stepValue));
                    }
                }

                in_num.setSelection(in_num.getText().length());
            }
        });

        c_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        c_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Empty or unparsable text shows a toast and returns without hiding, so the user
                // can correct the entry.
                String num_s = in_num.getText().toString();
                if (TextUtils.isEmpty(num_s)) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                double num = 0;
                try {
                    num = Double.parseDouble(num_s);
                } catch (Exception e) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                // The listener receives a String, not a number; e.g. text 12 sends code 100 with
                // Tools.subZeroAndDot(12.0).
                getListener().onCallback(100, Tools.subZeroAndDot(num));
                hide();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismissal so the soft keyboard tied to in_num is hidden as well.
        KeyBoardUtils.hideSoftKeyboard(context, in_num);
    }
}
