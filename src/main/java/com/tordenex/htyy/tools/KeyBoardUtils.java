package com.tordenex.htyy.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /** Hides the keyboard of the focused view when context is an Activity. */
    public static void hideInput(Context context) {
        if (context instanceof Activity) KeyboardTools.hintKeyBoard((Activity) context);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard and drops the focus of editText. */
    public static void hintKeyBoards(EditText editText) {
        if (editText == null) return;
        hideSoftKeyboard(editText.getContext(), editText);
        editText.clearFocus();
    }
}
