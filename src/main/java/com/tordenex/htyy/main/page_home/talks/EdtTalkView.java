/*
 * Input bar for a conversation screen, made of an EditText, a send button and a menu icon. Only
 * one of the last two is visible at a time, chosen by whether the field is empty. Clicks leave the
 * view through the callback from getListener(): code 101 for the menu icon, and code 1000 with the
 * trimmed text for sending. The text watcher registered in initListener drives the swap, so
 * setText calls made by setKey or by sending also switch the two buttons.
 */
package com.tordenex.htyy.main.page_home.talks;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class EdtTalkView extends BaseXViewGroup {


    // 输入框
    private EditText talk_edt;
    private TextView talk_edt_ok;
    private ImageView talk_edt_duo;

    @Override
    public void iniView() {
        super.iniView();
        talk_edt = findViewById(R.id.talk_edt);
        talk_edt_ok = findViewById(R.id.talk_edt_ok);
        talk_edt_duo = findViewById(R.id.talk_edt_duo);
        // Places the cursor at the start once the views are bound.
        talk_edt.setSelection(0);
    }


    /**
     * Replaces the field text. The watcher then shows the send button for non-empty text or the
     * menu icon for empty text. Any exception from the call is swallowed.
     */
    public void setKey(String key) {
        try {
            talk_edt.setText(key);
        } catch (Exception e) {

        }
    }

    public EdtTalkView(Context context) {
        super(context);
    }

    public EdtTalkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EdtTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EdtTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Returns the same EditText as getEdtView; the activity hands it to the keyboard helper as its
     * input field.
     */
    public EditText getEdt() {
        return talk_edt;
    }

    public ImageView getMenu() {
        return talk_edt_duo;
    }

    @Override
    public void initListener() {
        super.initListener();


        // 选择
        talk_edt_duo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                getListener().onCallback(101);

            }
        });

        talk_edt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startFasong();

            }
        });


        // 输入框
        talk_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only text counts as non-empty here, so typing "  " shows the send
                // button.
                if (TextUtils.isEmpty(talk_edt.getText().toString())) {
                    talk_edt_ok.setVisibility(GONE);
                    talk_edt_duo.setVisibility(VISIBLE);
                } else {
                    talk_edt_ok.setVisibility(VISIBLE);
                    talk_edt_duo.setVisibility(GONE);

                }
            }
        });


    }


    public EditText getEdtView() {
        return talk_edt;
    }


    /**
     * Trims before sending, so "  hi " goes out as "hi", and whitespace-only input goes out as "".
     * Clearing the field afterwards runs the watcher, which hides the send button and shows the
     * menu icon again.
     */
    private void startFasong() {
        String key = "";
        try {
            key = talk_edt.getText().toString().trim();
        } catch (Exception e) {

        }

        getListener().onCallback(1000, key);
        talk_edt.setText("");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_talk;
    }
}
