/*
 * Builds a row of three rounded red boxes separated by red colons. show splits a second count into
 * hours, minutes and seconds and writes each into its box with at least two digits.
 */
package com.tordenex.htyy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordenex.htyy.tools.DisplayUtil;

import java.util.Locale;

/**
 * Count-down display "HH : MM : SS" in three boxes; show(seconds) sets it, -1 (or less) shows
 * zeros. Hours go past 99 when needed.
 */
public class SeckillTimeView extends LinearLayout {
    /**
     * Holds the hours, minutes and seconds boxes, in that order. The colon views between them are
     * not kept.
     */
    private final TextView[] boxes = new TextView[3];

    public SeckillTimeView(Context context) {
        this(context, null);
    }

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtil.dip2px(context, 2);
        for (int i = 0; i < 3; i++) {
            // A colon goes before the second and third boxes only, so the row reads box, colon,
            // box, colon, box.
            if (i > 0) addView(text(":", Color.parseColor("#FF3C3C"), 0, pad));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#FF3C3C"));
            bg.setCornerRadius(pad * 2);
            boxes[i] = text("00", Color.WHITE, pad, pad);
            boxes[i].setBackground(bg);
            addView(boxes[i]);
        }
        show(-1);
    }

    private TextView text(String s, int color, int padH, int margin) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(11);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padH, 0, padH, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, 0, margin, 0);
        tv.setLayoutParams(lp);
        return tv;
    }

    public void show(long seconds) {
        // Negative input is clamped to 0, so the constructor's show(-1) writes 00 in every box.
        long s = Math.max(seconds, 0);
        // For 3725 s: 3725 / 3600 = 1 h, 125 / 60 = 2 min and 3725 % 60 = 5 s, which shows as 01 :
        // 02 : 05. For 360000 s the hours are 100, and %02d prints all three digits.
        long[] v = {s / 3600, s % 3600 / 60, s % 60};
        for (int i = 0; i < 3; i++) boxes[i].setText(String.format(Locale.US, "%02d", v[i]));
    }
}
