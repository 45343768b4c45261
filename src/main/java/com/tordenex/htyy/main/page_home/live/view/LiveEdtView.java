/*
 * Chat input bar for the live room: it starts hidden, and startEdt reveals it with focus and the
 * soft keyboard. A tap on the send button and the keyboard's send action both go through one send
 * routine. That routine trims the text, hands it to the listener held by the base view group with
 * code 100, empties the field and closes the keyboard.
 */
package com.tordenex.htyy.main.page_home.live.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.KeyBoardUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

/**
 * 直播间输入框: shown with the keyboard by startEdt; 发送 (or the keyboard's send key) passes the
 * text as onCallback(100, text) and clears the field. Empty text is refused with a toast.
 */
public class LiveEdtView extends BaseXViewGroup {
    private EditText live_edt;
    private TextView live_edt_send;

    public LiveEdtView(Context context) {
        super(context);
    }

    public LiveEdtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEdtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveEdtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_edt;
    }

    @Override
    public void iniView() {
        super.iniView();
        live_edt = findViewById(R.id.live_edt);
        live_edt_send = findViewById(R.id.live_edt_send);
        // Hidden until startEdt is called.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener keeps a quick double tap from sending the same text twice.
        live_edt_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                send();
            }
        });
        live_edt.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so the field keeps its default handling for them.
            if (actionId != EditorInfo.IME_ACTION_SEND) return false;
            send();
            return true;
        });
    }

    private void send() {
        // Trimming first means text made only of spaces counts as empty and is refused.
        String text = live_edt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入内容");
            return;
        }
        // The field is cleared only after the listener has received the text.
        getListener().onCallback(100, text);
        live_edt.setText("");
        KeyBoardUtils.hideSoftKeyboard(getContext(), live_edt);
    }

    /** Shows the field focused, with the keyboard open. */
    public void startEdt(Activity activity) {
        setVisibility(VISIBLE);
        live_edt.requestFocus();
        // Posted so the keyboard request runs after the visibility change and focus request have
        // been handled; the input method can ignore a request for a view that is not yet shown.
        live_edt.post(() -> {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(live_edt, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public EditText getEdt() {
        return live_edt;
    }
}
