/*
 * Centred notice or confirm popup built on BaseXPopup. Every public constructor funnels into the
 * private one, which only stores texts and listeners. initView hides the title row, sizes the box
 * and turns on the mask. show() writes texts and click handlers into the views on every call. The
 * ask flag, false only for the message-only form, decides whether the cancel button and its
 * divider appear.
 */
package com.tordenex.htyy.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tordenex.htyy.R;

/**
 * Centred message popup (simple_dialog_pop, no title). With only a message it has one "确定"
 * button; given listeners it asks: ok runs the first listener, cancel the second (if any), and
 * both close the popup. Texts reach the views on show().
 */
public class XXPopup extends BaseXPopup {

    private final String msg, okText, cancelText;
    private final View.OnClickListener ok, cancel;
    private final boolean ask;

    public XXPopup(Context context, String msg) {
        // Cancel text and both listeners are null here, so the only button just closes the popup.
        this(context, msg, "确定", null, null, null, false);
    }

    public XXPopup(Context context, String msg, View.OnClickListener ok) {
        this(context, msg, "确定", "取消", ok, null, true);
    }

    public XXPopup(Context context, String msg, View.OnClickListener ok, View.OnClickListener cancel) {
        this(context, msg, "确定", "取消", ok, cancel, true);
    }

    public XXPopup(Context context, String msg, String okText, String cancelText, View.OnClickListener ok, View.OnClickListener cancel) {
        this(context, msg, okText, cancelText, ok, cancel, true);
    }

    private XXPopup(Context context, String msg, String okText, String cancelText, View.OnClickListener ok, View.OnClickListener cancel, boolean ask) {
        super(context, BASE_POP_CENTER);
        this.msg = msg;
        this.okText = okText;
        this.cancelText = cancelText;
        this.ok = ok;
        this.cancel = cancel;
        this.ask = ask;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_dialog_pop;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.simple_dlg_title).setVisibility(View.GONE);
        findViewById(R.id.simple_dlg_title_line).setVisibility(View.GONE);
        setWidthSize(findViewById(R.id.simple_dlg_lyout), 0.75);
        setOverlayMask(true);
    }

    @Override
    public void show() {
        ((TextView) findViewById(R.id.simple_dlg_context)).setText(msg);
        TextView okView = findViewById(R.id.simple_dlg_ok);
        TextView noView = findViewById(R.id.simple_dlg_clear);
        okView.setText(okText);
        // The lambdas read the fields when clicked, and calling show again rebinds the same
        // handlers.
        okView.setOnClickListener(v -> click(ok, v));
        noView.setText(cancelText);
        noView.setOnClickListener(v -> click(cancel, v));
        noView.setVisibility(ask ? View.VISIBLE : View.GONE);
        findViewById(R.id.simple_dlg_but_line).setVisibility(ask ? View.VISIBLE : View.GONE);
        super.show();
    }

    private void click(View.OnClickListener l, View v) {
        // The popup closes before the listener runs, so a null listener still closes it and a
        // listener may open another screen right away.
        hide();
        if (l != null) l.onClick(v);
    }
}
