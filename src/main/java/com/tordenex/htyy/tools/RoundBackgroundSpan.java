package com.tordenex.htyy.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text as a badge: a rounded rectangle of bgColor with the text in textColor.
 * Sizes are in px: corner radius, horizontal padding inside the badge, margin after it.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private final int bgColor, textColor, radius, padding, margin;

    public RoundBackgroundSpan(int bgColor, int textColor, int radius, int padding, int margin) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = padding;
        this.margin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end) + padding * 2 + margin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float w = paint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, y + fm.ascent, x + w, y + fm.descent), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
