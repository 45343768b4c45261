package com.tordenex.htyy.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XXTextViewDrawable whose resource-id drawables also take the size given in the layout
 * (TextViewDrawable styleable), so icons set from code match those set in XML.
 */
public class TextViewDrawable extends XXTextViewDrawable {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        setCustomDrawables(left, top, right, bottom);
    }
}
