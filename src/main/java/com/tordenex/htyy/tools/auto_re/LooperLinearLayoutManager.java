/*
 * Lays children out in one row or column from the leading padding. On scroll it fills in adapter
 * positions, wrapped modulo the item count, at whichever end is opening. It then recycles children
 * that have left the view. The child list stays in on-screen order: child 0 leads and the last
 * child trails. add depends on this, inserting at index 0 or appending, and scrollStep reads both
 * ends from it.
 */
package com.tordenex.htyy.tools.auto_re;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose items wrap around: after the last item comes the first again, in
 * both directions, so the list can scroll forever. A position is never shown twice at once, and a
 * list that fits on screen does not scroll.
 */
public class LooperLinearLayoutManager extends RecyclerView.LayoutManager {
    private final boolean horizontal;

    public LooperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        horizontal = orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal;
    }

    /**
     * This is the trailing content edge as a coordinate, not a length: width minus right padding
     * (or height minus bottom padding).
     */
    private int space() {
        return horizontal ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
    }

    private int startOf(View v) {
        return horizontal ? getDecoratedLeft(v) : getDecoratedTop(v);
    }

    private int endOf(View v) {
        return horizontal ? getDecoratedRight(v) : getDecoratedBottom(v);
    }

    /** Adds the view for position with its leading edge at start (or trailing edge at end). */
    private View add(RecyclerView.Recycler recycler, int position, int edge, boolean atEnd) {
        View v = recycler.getViewForPosition(position);
        if (atEnd) addView(v); else addView(v, 0);
        measureChildWithMargins(v, 0, 0);
        int w = getDecoratedMeasuredWidth(v), h = getDecoratedMeasuredHeight(v);
        int size = horizontal ? w : h;
        // A view added before the first child gets its leading edge at edge - size, so it ends
        // where the old first child begins.
        int s = atEnd ? edge : edge - size;
        if (horizontal) layoutDecorated(v, s, getPaddingTop(), s + w, getPaddingTop() + h);
        else layoutDecorated(v, getPaddingLeft(), s, getPaddingLeft() + w, s + h);
        return v;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int edge = horizontal ? getPaddingLeft() : getPaddingTop();
        // The first layout stops at the trailing edge or after every item has been placed once, so
        // no position is attached twice.
        for (int i = 0; i < count && edge < space(); i++) {
            edge = endOf(add(recycler, i, edge, true));
        }
    }

    private boolean fitsOnScreen() {
        // Fewer children than items means some item is off screen, so scrolling is allowed.
        if (getChildCount() < getItemCount()) return false;
        return startOf(getChildAt(0)) >= (horizontal ? getPaddingLeft() : getPaddingTop())
                && endOf(getChildAt(getChildCount() - 1)) <= space();
    }

    /** Scrolls in steps of at most a quarter of the view, so the filled rows always meet the view. */
    private int scrollBy(int d, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || d == 0 || fitsOnScreen()) return 0;
        // Example: content from 0 to 1000 px gives a step of 250, so a move of 900 runs as 250,
        // 250, 250, 150. Each scrollStep fills only enough to cover its own distance.
        int step = Math.max(1, (space() - (horizontal ? getPaddingLeft() : getPaddingTop())) / 4);
        for (int left = d; left != 0 && getChildCount() > 0; ) {
            int s = left > 0 ? Math.min(left, step) : Math.max(left, -step);
            scrollStep(s, recycler);
            left -= s;
        }
        // The whole request is reported as consumed; with wrapping positions there is no end of
        // the list to stop at.
        return d;
    }

    private void scrollStep(int d, RecyclerView.Recycler recycler) {
        int count = getItemCount();
        int min = horizontal ? getPaddingLeft() : getPaddingTop();
        if (d > 0) {
            // Capping children at the item count keeps each position attached at most once.
            while (getChildCount() < count) {
                View last = getChildAt(getChildCount() - 1);
                // Stops once the last child will still reach the trailing edge after moving by d.
                if (endOf(last) - d >= space()) break;
                // The next position wraps: with 5 items, after position 4 comes (4 + 1) % 5 = 0.
                add(recycler, (getPosition(last) + 1) % count, endOf(last), true);
            }
        } else {
            while (getChildCount() < count) {
                View first = getChildAt(0);
                if (startOf(first) - d <= min) break;
                // The previous position wraps: with 5 items, before position 0 comes (0 - 1 + 5) %
                // 5 = 4.
                add(recycler, (getPosition(first) - 1 + count) % count, startOf(first), false);
            }
        }
        // A positive d moves content toward the start, so children shift by -d.
        if (horizontal) offsetChildrenHorizontal(-d); else offsetChildrenVertical(-d);
        // Walking backwards means removing a child does not shift indices not yet visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (endOf(v) < min || startOf(v) > space()) removeAndRecycleView(v, recycler);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }
}
