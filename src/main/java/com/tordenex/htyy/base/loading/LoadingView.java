package com.tordenex.htyy.base.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Spinner dialog over the screen while work runs. show() and hide() may be called repeatedly and
 * from any state; nothing happens once the activity is finishing.
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private boolean alive() {
        Context c = getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || !((Activity) c).isFinishing();
    }

    @Override
    public void show() {
        if (!isShowing() && alive()) super.show();
    }

    /** Closes the dialog (not just hides its window), so it can be shown again later. */
    @Override
    public void hide() {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (isShowing()) super.dismiss();
    }
}
