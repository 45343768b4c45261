/*
 * Keeps an opened/closed flag and, on each global layout of the root view, compares the root's
 * full height with the visible window frame. The constructor registers the listener at once.
 * Listeners hear only changes of state, so repeated layouts with the keyboard up report it once.
 */
package com.tordenex.htyy.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the root of view for the soft keyboard opening or closing (the visible frame shrinking
 * by more than 100 dp) and tells the listeners.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // The difference counts everything outside the visible frame. Example: root 2000 px, frame
        // from 60 to 1200 gives 2000 - 1140 = 860.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        int min = DisplayUtil.dip2px(activityRootView.getContext(), 100);
        // The threshold is 100 dp in pixels, for example 300 px at density 3. A difference exactly
        // equal to it changes neither state.
        if (!isSoftKeyboardOpened && heightDiff > min) {
            isSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener register other listeners during the callback
            // without breaking the loop.
            for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) l.onSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < min) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener l : new ArrayList<>(listeners)) l.onSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
