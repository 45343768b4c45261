/*
 * init sets the clear view's starting visibility from the current text and makes a tap empty the
 * input. afterTextChanged then keeps visibility in step with the text; focus plays no part.
 */
package com.tordenex.htyy.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Ties a clear button to an input: shown only while there is text, a tap empties the input.
 */
public class EditClearUtil {

    public static void init(final EditText editText, final View clear) {
        // A null input or button makes init do nothing.
        if (editText == null || clear == null) return;
        clear.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        // Emptying the text fires afterTextChanged, which then hides the button.
        clear.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
