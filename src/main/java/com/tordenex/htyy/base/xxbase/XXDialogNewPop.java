/*
 * A centered confirm dialog configured builder-style. The setters only store the title, message,
 * button texts and per-button listeners, and the overriding show() copies them onto the views just
 * before showing. Each button click reports POPOK or POPNO to its own listener when one was given,
 * otherwise to the popup's listener, and then hides the popup.
 */
package com.tordenex.htyy.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.OnAppListener;

public class XXDialogNewPop extends BaseXPopup {

    private LinearLayout simpleLayout;
    private TextView tvTitle,tvMsg,tvNo,tvOk;
    private View vTitleLine,vButLine;
    /**
     * A null or empty title hides the title and its line; a null txtOk shows the default text; a
     * null txtNo hides the cancel button, which gives a single-button dialog.
     */
    private CharSequence title, msg, txtOk, txtNo;
    /**
     * When null, the click falls back to getListener(), which returns the set listener, the host
     * Activity if it implements the interface, or a no-op.
     */
    private OnAppListener.OnViewChangeListener onNoClick;
    private OnAppListener.OnViewChangeListener onOkClick;
    //确认
    public static final int POPOK = 0x111;
    //取消
    public static final int POPNO = 0x222;

    /**
     * The center type gives center gravity and no slide animation from the base.
     */
    public XXDialogNewPop(Context context) {
        super(context,BASE_POP_CENTER);
    }

    @Override
    protected void initView() {
        super.initView();
        simpleLayout = findViewById(R.id.simple_dlg_lyout);
        tvTitle = findViewById(R.id.simple_dlg_title);
        tvMsg = findViewById(R.id.simple_dlg_context);
        tvNo = findViewById(R.id.simple_dlg_clear);
        tvOk = findViewById(R.id.simple_dlg_ok);
        vTitleLine = findViewById(R.id.simple_dlg_title_line);
        vButLine = findViewById(R.id.simple_dlg_but_line);
        //阴影
        setOverlayMask(true);
        //窗口大小
        setWidthSize(simpleLayout, 0.75);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvOk.setOnClickListener(v -> {
            if (onOkClick != null) onOkClick.onCallback(POPOK);
            else getListener().onCallback(POPOK);
            hide();
        });
        tvNo.setOnClickListener(v -> {
            if (onNoClick != null) onNoClick.onCallback(POPNO);
            else getListener().onCallback(POPNO);
            hide();
        });
    }

    public XXDialogNewPop setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public XXDialogNewPop setMessage(CharSequence message) {
        this.msg = message;
        return this;
    }

    public XXDialogNewPop setOk(CharSequence text) {
        this.txtOk = text;
        return this;
    }

    public XXDialogNewPop setNo(CharSequence no) {
        this.txtNo = no;
        return this;
    }

    public XXDialogNewPop setOkListener(OnAppListener.OnViewChangeListener okClick) {
        this.onOkClick = okClick;
        return this;
    }

    public XXDialogNewPop setNoListener(OnAppListener.OnViewChangeListener noClick) {
        this.onNoClick = noClick;
        return this;
    }

    /**
     * Only this overload applies the stored state; show(View), inherited from the base, shows the
     * views as they already are.
     */
    @Override
    public void show() {
        applyViewState();
        super.show();
    }

    private void applyViewState() {
        // 标题
        if (title == null || title.length() == 0) {
            tvTitle.setVisibility(View.GONE);
            vTitleLine.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            vTitleLine.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // 提示语
        tvMsg.setText(msg);
        // 确认文字
        tvOk.setText(txtOk == null ? "确定" : txtOk);
        // 取消文字
        if (txtNo == null) {
            // Only null hides the cancel button: an empty string still shows it with blank text,
            // unlike the length check on the title.
            tvNo.setVisibility(View.GONE);
            vButLine.setVisibility(View.GONE);
        } else {
            tvNo.setVisibility(View.VISIBLE);
            vButLine.setVisibility(View.VISIBLE);
            tvNo.setText(txtNo);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_dialog_pop;
    }
}
