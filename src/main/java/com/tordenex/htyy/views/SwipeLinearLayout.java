/*
 * Lays the children side by side with the first stretched to the row's full width, so the rest
 * start past the right edge. It reveals them by scrolling its content left. onInterceptTouchEvent
 * decides when a drag is horizontal and takes it over, and onTouchEvent keeps scrollX within
 * 0..maxScroll. On release, or through scrollAuto, the Scroller takes the remaining distance, and
 * computeScroll plays it back frame by frame.
 */
package com.tordenex.htyy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Row that slides left to uncover its action views: the first child fills the row, the others sit
 * to its right. A horizontal drag moves it; on release it settles open or closed, whichever is
 * nearer. scrollAuto(STATE_OPEN / STATE_CLOSE) settles it from code.
 */
public class SwipeLinearLayout extends LinearLayout {
    public static final int STATE_OPEN = 0;
    public static final int STATE_CLOSE = 1;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downX and downY hold where the touch started, for the slop test. lastX is the previous x, so
     * each move scrolls by its own step only.
     */
    private float downX, downY, lastX;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            // Only the first child is measured again, to exactly the row's width and to the height
            // it already measured. The others keep their own widths.
            first.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(first.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            // Children are placed from x 0 without regard to l, t or padding, and each gets the
            // full row height. Those after the first lie beyond the visible width.
            c.layout(left, 0, left + c.getMeasuredWidth(), b - t);
            left += c.getMeasuredWidth();
        }
    }

    /** Width of the action views behind the first child. */
    private int maxScroll() {
        int w = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) w += getChildAt(i).getMeasuredWidth();
        }
        return w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
                // Claims the gesture once the finger has moved sideways farther than the touch
                // slop and farther than it moved vertically. The parent is then told not to
                // intercept, so a scrolling container above cannot take the drag back.
                if (dx > touchSlop && dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes lastX - x positive, which opens the row further.
                // With scrollX 100 and a step from 200 to 170, x is 130, and it is then clamped to
                // 0..maxScroll.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(maxScroll(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles by the halfway mark: with 160 px of actions, a release at scrollX 81
                // opens the row and a release at 80 closes it.
                scrollAuto(getScrollX() > maxScroll() / 2 ? STATE_OPEN : STATE_CLOSE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void scrollAuto(int state) {
        int target = state == STATE_OPEN ? maxScroll() : 0;
        // Animates over 250 ms from the current offset. A row with no visible action views has
        // target 0 either way, so it only ever closes.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame applies its current x and asks for another frame.
        // Once the Scroller finishes, nothing more is posted.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
