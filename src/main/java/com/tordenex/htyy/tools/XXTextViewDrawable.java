/*
 * Shows compound drawables at a fixed pixel size and draws the left and right ones itself, so they
 * sit beside the text instead of at the view's edges. Sizes come from styled attributes or
 * setCustomDrawablesWithParam, and getSize applies them whenever setCustomDrawables sets bounds.
 * In onDraw, the left and right drawables are hidden while the superclass renders the text. They
 * are then drawn vertically centered beside the first line, or centered together when the text is
 * empty. Top and bottom drawables are only resized.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tordenex.htyy.R;

/**
 * 定制大小的drawable的TextView
 */
public class XXTextViewDrawable extends AppCompatTextView {

    /**
     * This is the fixed drawable width in pixels. While it or drawableHeight is 0 or less, getSize
     * uses each drawable's intrinsic size instead.
     */
    private float drawableWidth;
    private float drawableHeight;
    private static final int DIRECTION_WIDTH = 0;
    private static final int DIRECTION_HEIGHT = 1;

    public XXTextViewDrawable(Context context) {
        this(context, null);
    }

    public XXTextViewDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the two sizes from TextViewDrawable indices 7 and 6, defaulting to 0. It then
     * re-applies the XML-declared drawables so they get these bounds.
     */
    public XXTextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TextViewDrawable);
        drawableWidth = a.getDimension(7, 0);
        drawableHeight = a.getDimension(6, 0);
        a.recycle();
        Drawable[] drawables = getCompoundDrawables();
        setCustomDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * A resource id of 0 means no drawable on that side.
     */
    public void setCustomDrawables(int left, int top, int right, int bottom) {
        setCustomDrawables(
                left != 0 ? ContextCompat.getDrawable(getContext(), left) : null,
                top != 0 ? ContextCompat.getDrawable(getContext(), top) : null,
                right != 0 ? ContextCompat.getDrawable(getContext(), right) : null,
                bottom != 0 ? ContextCompat.getDrawable(getContext(), bottom) : null);
    }

    /**
     * Converts dp to pixels and stores the result, so later setCustomDrawables calls also use this
     * size. At density 2.0, a width of 20 becomes 40 px. Passing 0 for either value makes getSize
     * fall back to intrinsic sizes.
     */
    public void setCustomDrawablesWithParam(int left, int top, int right, int bottom, int width, int height) {
        drawableWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        drawableHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
        setCustomDrawables(left, top, right, bottom);
    }

    /**
     * Bounds start at 0,0 because onDraw positions the drawables by translating the canvas.
     */
    public void setCustomDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            int width = getSize(left, DIRECTION_WIDTH);
            int height = getSize(left, DIRECTION_HEIGHT);
            left.setBounds(0, 0, width, height);
        }
        if (right != null) {
            int width = getSize(right, DIRECTION_WIDTH);
            int height = getSize(right, DIRECTION_HEIGHT);
            right.setBounds(0, 0, width, height);
        }
        if (top != null) {
            int width = getSize(top, DIRECTION_WIDTH);
            int height = getSize(top, DIRECTION_HEIGHT);
            top.setBounds(0, 0, width, height);
        }
        if (bottom != null) {
            int width = getSize(bottom, DIRECTION_WIDTH);
            int height = getSize(bottom, DIRECTION_HEIGHT);
            bottom.setBounds(0, 0, width, height);
        }
        setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 保存并清空Drawables，避免计算有误
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        Drawable rightDrawable = drawables[2];
        // Copies of the bounds are kept because the drawables are zeroed below and restored from
        // these copies before drawing.
        Rect leftDrawableBounds = null;
        Rect rightDrawableBounds = null;
        if (leftDrawable != null) {
            leftDrawableBounds = new Rect(leftDrawable.getBounds());
        }
        if (rightDrawable != null) {
            rightDrawableBounds = new Rect(rightDrawable.getBounds());
        }
        // Zero-size bounds make super.onDraw draw these drawables as nothing while it draws the
        // text.
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, 0, 0);
        }
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, 0, 0);
        }

        // 绘制文字内容
        super.onDraw(canvas);

        int compoundDrawablePadding = getCompoundDrawablePadding();
        int totalWidth = getWidth();
        int totalHeight = getHeight();
        if (TextUtils.isEmpty(getText())) {
            // 空文本情况
            int leftDrawableWidth = leftDrawableBounds != null ? leftDrawableBounds.width() : 0;
            int rightDrawableWidth = rightDrawableBounds != null ? rightDrawableBounds.width() : 0;

            int allDrawableWidth = leftDrawableWidth + rightDrawableWidth;

            if (leftDrawable != null && rightDrawable != null) {
                allDrawableWidth = allDrawableWidth + compoundDrawablePadding;
            }
            // For example, width 200, side paddings 10, two 24 px drawables and padding 8 give
            // allDrawableWidth 56 and startX (200-20-56)/2+10 = 72.
            int startX = (totalWidth - getPaddingLeft() - getPaddingRight() - allDrawableWidth) / 2 + getPaddingLeft();
            // 绘制左边的drawable
            if (leftDrawable != null && leftDrawableBounds != null) {
                // Restoring the saved bounds also gives the drawable its real size again for the
                // next onDraw.
                leftDrawable.setBounds(leftDrawableBounds);
                int leftDrawableHeight = leftDrawableBounds.height();
                // Centers vertically within the padded area: height 50, paddings 5 and a 24 px
                // drawable give (50-10-24)/2+5 = 13.
                int startY = (totalHeight - getPaddingTop() - getPaddingBottom() - leftDrawableHeight) / 2 + getPaddingTop();
                canvas.save();

                canvas.translate(startX, startY);
                leftDrawable.draw(canvas);
                canvas.restore();

                // Moves past the left drawable and the gap, so in the example the right drawable
                // starts at 104.
                startX = startX + leftDrawableWidth + compoundDrawablePadding;
            }

            // 绘制右边的drawable
            if (rightDrawable != null && rightDrawableBounds != null) {
                rightDrawable.setBounds(rightDrawableBounds);
                int rightDrawableHeight = rightDrawableBounds.height();
                int startY = (totalHeight - getPaddingTop() - getPaddingBottom() - rightDrawableHeight) / 2 + getPaddingTop();
                canvas.save();
                canvas.translate(startX, startY);
                rightDrawable.draw(canvas);
                canvas.restore();
            }
            return;
        }

        Layout layout = getLayout();
        if (layout != null) {
            // Uses the edges of the first line only, shifted by the total left padding. Later
            // lines do not affect placement.
            float lineLeft = getTotalPaddingLeft() + layout.getLineLeft(0);
            float lineRight = getTotalPaddingLeft() + layout.getLineRight(0);

            // 绘制左边的drawable
            if (leftDrawable != null && leftDrawableBounds != null) {
                leftDrawable.setBounds(leftDrawableBounds);
                int leftDrawableWidth = leftDrawableBounds.width();
                int leftDrawableHeight = leftDrawableBounds.height();

                int startY = (totalHeight - getPaddingTop() - getPaddingBottom() - leftDrawableHeight) / 2 + getPaddingTop();
                canvas.save();
                // Puts the drawable's right edge one padding before the text: lineLeft 70, padding
                // 8 and width 24 give x = 38.
                canvas.translate(lineLeft - compoundDrawablePadding - leftDrawableWidth, startY);
                leftDrawable.draw(canvas);
                canvas.restore();
            }

            // 绘制右边的drawable
            if (rightDrawable != null && rightDrawableBounds != null) {
                rightDrawable.setBounds(rightDrawableBounds);
                int rightDrawableWidth = rightDrawableBounds.width();
                int rightDrawableHeight = rightDrawableBounds.height();

                int startY = (totalHeight - getPaddingTop() - getPaddingBottom() - rightDrawableHeight) / 2 + getPaddingTop();
                canvas.save();
                canvas.translate(lineRight + compoundDrawablePadding, startY);
                rightDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Uses the fixed size only when both dimensions are positive, truncating to int, so 40.7 px
     * becomes 40. Otherwise it returns the intrinsic width or height.
     */
    private int getSize(Drawable drawable, int direction) {
        if (drawableWidth > 0 && drawableHeight > 0) {
            return direction == DIRECTION_WIDTH ? (int) drawableWidth : (int) drawableHeight;
        }
        return direction == DIRECTION_WIDTH ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
    }
}
