/*
 * Auto-scrolling RecyclerView driven by one self-reposting Runnable. rolling records that
 * startRoll was called. running decides whether the posted task keeps going. Every start and stop
 * goes through run, which clears pending posts first, so only one chain of posts is queued.
 */
package com.tordenex.htyy.tools.auto_re;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that, once startRoll() is called, scrolls itself by scrollNum px every frame
 * (16 ms). A touch pauses the rolling until the finger lifts; it stops when detached.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * About one frame at 60 Hz.
     */
    private static final long DELAY = 16;
    private int scrollNum = 1;
    private boolean rolling, running;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // RecyclerView applies the offset only on the axes its layout manager can scroll.
            scrollBy(scrollNum, scrollNum);
            // The task reposts itself, so the chain continues until run(false) clears running and
            // removes the pending post.
            postDelayed(this, DELAY);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollNum(int scrollNum) {
        this.scrollNum = scrollNum;
    }

    public void startRoll() {
        rolling = true;
        run(true);
    }

    private void run(boolean on) {
        // Removing the pending task before posting keeps two chains from running at once and
        // doubling the speed.
        removeCallbacks(task);
        running = on;
        if (on) postDelayed(task, DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int a = e.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) {
            // Touches pause the rolling only after startRoll; otherwise they pass through with no
            // effect on scrolling.
            if (rolling) run(false);
        } else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL || a == MotionEvent.ACTION_OUTSIDE) {
            if (rolling) run(true);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rolling) run(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching halts the chain. onAttachedToWindow restarts it if startRoll had been called.
        run(false);
        super.onDetachedFromWindow();
    }
}
