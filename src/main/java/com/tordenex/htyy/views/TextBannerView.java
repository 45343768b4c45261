/*
 * Shows one short line of text at a time and, once started, flips to the next line every 3000 ms.
 * On each change the new line slides up from one own height below while the old one leaves upward,
 * over 500 ms.
 */
package com.tordenex.htyy.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line text banner: setDatas fills it, startViewAnimator1 rolls the lines upward one after
 * another every 3 s (a single line just stays).
 */
public class TextBannerView extends ViewFlipper {

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Offsets are fractions of the view's own height: the new line moves from 1 to 0 and the
        // old one from 0 to -1, so the two lines move together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(500);
        return a;
    }

    public void setDatas(List<String> datas) {
        // Flipping stops first, so after new data startViewAnimator1 has to be called again. A
        // null list leaves the banner empty.
        stopFlipping();
        removeAllViews();
        if (datas == null) return;
        for (String s : datas) {
            TextView tv = new TextView(getContext());
            tv.setText(s);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void startViewAnimator1() {
        // With zero lines or one line, nothing is started.
        if (getChildCount() > 1) startFlipping();
    }
}
