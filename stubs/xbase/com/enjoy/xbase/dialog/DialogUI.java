// Stand-in for com.enjoy.xbase (private base library, not served): only what the app calls.
package com.enjoy.xbase.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Hint dialogs with one or two buttons; the left button calls OnClickBack.onLeft, the right (or
 * only) one onRight.
 */
public class DialogUI {
    public interface OnClickBack {
        void onLeft(DialogInterface dialog);

        void onRight(DialogInterface dialog);
    }

    public static AlertDialog createHint(Activity activity, String title, String msg, String left, String right, OnClickBack back) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setNegativeButton(left, (d, w) -> back.onLeft(d))
                .setPositiveButton(right, (d, w) -> back.onRight(d))
                .show();
    }

    public static AlertDialog createHintOne(Activity activity, String msg, String button, OnClickBack back) {
        return new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton(button, (d, w) -> back.onRight(d))
                .show();
    }

    public static AlertDialog createHint(Activity activity, String msg) {
        return new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton("确定", (d, w) -> d.dismiss())
                .show();
    }
}
