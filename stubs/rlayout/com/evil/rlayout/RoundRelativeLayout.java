// Stand-in for RLayout's RoundRelativeLayout (not served): only what the app calls.
package com.evil.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout on a rounded background (see RoundBackground for the layout attributes). */
public class RoundRelativeLayout extends RelativeLayout {
    private final RoundBackground round;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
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
}
