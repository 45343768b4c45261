// Stand-in for RLayout's rounded-background helper (not served): the shape behind its Round* views.
package com.evil.rlayout;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * Rounded fill and stroke. Read from the layout: android:background (a colour), android:radius,
 * android:topLeftRadius / topRightRadius / bottomRightRadius / bottomLeftRadius, android:strokeColor
 * and android:strokeWidth (in dp, default 1).
 */
final class RoundBackground extends GradientDrawable {
    private static final int[] ATTRS = {android.R.attr.radius, android.R.attr.topLeftRadius,
            android.R.attr.topRightRadius, android.R.attr.bottomRightRadius, android.R.attr.bottomLeftRadius,
            android.R.attr.strokeColor, android.R.attr.strokeWidth};
    private static final int[] SORTED = ATTRS.clone();

    static {
        Arrays.sort(SORTED);
    }

    private final View view;
    private final float[] radii = new float[8];
    private final int strokeWidth;
    private int strokeColor;

    RoundBackground(View view, AttributeSet attrs) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, SORTED);
        float all = a.getDimension(at(0), 0);
        for (int corner = 0; corner < 4; corner++) {
            radii[corner * 2] = radii[corner * 2 + 1] = a.getDimension(at(corner + 1), all);
        }
        strokeColor = a.getColor(at(5), 0);
        strokeWidth = Math.round(a.getFloat(at(6), 1f) * density);
        a.recycle();
        Drawable old = view.getBackground();
        setColor(old instanceof ColorDrawable ? ((ColorDrawable) old).getColor() : 0);
        shape();
        if (old == null || old instanceof ColorDrawable) {
            view.setBackground(this);
        }
    }

    private static int at(int attr) {
        return Arrays.binarySearch(SORTED, ATTRS[attr]);
    }

    void fill(int color) {
        setColor(color);
        update();
    }

    void stroke(int color) {
        strokeColor = color;
        update();
    }

    void corner(int corner, float radius) {
        radii[corner * 2] = radii[corner * 2 + 1] = radius;
        update();
    }

    private void shape() {
        setCornerRadii(radii.clone());
        setStroke(strokeColor == 0 ? 0 : strokeWidth, strokeColor);
    }

    /** A setter call (re)installs the rounded background, e.g. after setBackgroundResource. */
    private void update() {
        shape();
        if (view.getBackground() != this) {
            view.setBackground(this);
        }
        invalidateSelf();
    }
}
