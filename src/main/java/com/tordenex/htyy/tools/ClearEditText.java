/*
 * updateClear keeps the icon in the right compound-drawable slot and keeps the left, top and
 * bottom drawables. It runs on every focus change and text change. onTouchEvent treats a release
 * between the total right padding edge and the plain right padding as a tap on the icon.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at the end, shown while it has focus and text; tapping it empties
 * the text. A right drawable set in the layout is used as the icon.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Its bounds are set once: a square of 1.2 × text size, so 40 px text gives 48 × 48.
     */
    private Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clear = getCompoundDrawables()[2];
        // The platform close icon is used when the layout gives no right drawable.
        if (clear == null) clear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2f);
        clear.setBounds(0, 0, size, size);
        // Any focus listener set later replaces this one, and the icon then stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
        addTextChangedListener(this);
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check passes only while the icon is shown, since a hidden icon leaves the slot null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            // Returning true keeps this release from the normal EditText touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClear();
    }
}
