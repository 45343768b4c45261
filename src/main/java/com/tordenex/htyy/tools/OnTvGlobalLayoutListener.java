/*
 * Rewraps a TextView's text once after its first layout, inserting hard line breaks wherever the
 * next character would pass the content width. onGlobalLayout unregisters the listener and then
 * calls autoSplitText. autoSplitText measures the text one character at a time with the view's own
 * paint, keeping existing line breaks. setText applies the result only when the rewrapped text is
 * not empty.
 */
package com.tordenex.htyy.tools;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * After the first layout, re-breaks the TextView's text by measured width so each line is filled
 * up to the right edge (no early breaks before latin words); then removes itself.
 */
public class OnTvGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextView tv;

    public OnTvGlobalLayoutListener(TextView tv) {
        this.tv = tv;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first stops the relayout caused by setText from running this
        // again.
        tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        String text = autoSplitText(tv);
        if (!TextUtils.isEmpty(text)) tv.setText(text);
    }

    private static String autoSplitText(TextView tv) {
        String raw = tv.getText().toString();
        Paint paint = tv.getPaint();
        float width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // Before layout the width is zero or negative, so the text is returned unchanged.
        if (width <= 0 || TextUtils.isEmpty(raw)) return raw;
        StringBuilder sb = new StringBuilder();
        // A limit of -1 keeps trailing empty lines, so "a\n" stays two lines. Carriage returns are
        // dropped.
        String[] lines = raw.replaceAll("\r", "").split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float w = paint.measureText(String.valueOf(c));
                // The lineWidth > 0 check keeps a character wider than the view on its own line
                // instead of emitting an empty one.
                if (lineWidth + w > width && lineWidth > 0) {
                    sb.append('\n');
                    lineWidth = 0;
                }
                sb.append(c);
                lineWidth += w;
            }
            if (l < lines.length - 1) sb.append('\n');
        }
        return sb.toString();
    }
}
