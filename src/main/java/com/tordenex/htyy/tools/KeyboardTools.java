/*
 * Hides the soft keyboard by passing a window token to the input method service, using the decor
 * view when no view has focus.
 */
package com.tordenex.htyy.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardTools {

    /** Hides the soft keyboard of the activity's focused view, if any. */
    public static void hintKeyBoard(Activity activity) {
        View v = activity.getCurrentFocus();
        // Any view in the window carries the same window token, so the decor view still targets
        // this window.
        if (v == null) v = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
