// Stand-in for RLayout's RoundLinearLayout (not served): only what the app calls.
package com.evil.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout on a rounded background (see RoundBackground for the layout attributes). */
public class RoundLinearLayout extends LinearLayout {
    private final RoundBackground round;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        round = new RoundBackground(this, attrs);
    }

    public void setStrokeColor(int color) {
        round.stroke(color);
    }
}
