package com.tordenex.htyy.tools;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable text without the underline; the colour is left to other spans.
 */
public abstract class NoLineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
