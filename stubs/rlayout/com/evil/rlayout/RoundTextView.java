// Stand-in for RLayout's RoundTextView (not served): only what the app calls.
package com.evil.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView on a rounded background (see RoundBackground for the layout attributes). */
public class RoundTextView extends TextView {
    private final RoundBackground round;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        round = new RoundBackground(this, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (round == null) {
            super.setBackgroundColor(color);
        } else {
            round.fill(color);
        }
    }

    public void setStrokeColor(int color) {
        round.stroke(color);
    }

    public void setTopLeftRadius(int radius) {
        round.corner(0, radius);
    }

    public void setTopRightRadius(int radius) {
        round.corner(1, radius);
    }
}
