/*
 * Tracks the soft keyboard for the keyboard/menu switcher. The constructor sets resize mode and
 * hooks the decor view's global layouts. onGlobalLayout turns the visible frame into a
 * shown/hidden state, remembers the last keyboard height and lets the subclass react through
 * onKeyboardShown. showKeyboard and hideKeyboard act on inputEditText, which the subclass sets,
 * and each tells the listener about the request. The listener may be null; every callback is
 * guarded.
 */
package com.tordenex.htyy.tools.switch_keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Keyboard side of an input bar that switches between the soft keyboard and a menu panel: tracks
 * the keyboard height from the window's visible frame (window in adjustResize mode), shows and
 * hides the keyboard for the input, and reports through OnKeyboardMenuListener.
 */
public abstract class BaseSwitchKeyboardUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardMenuListener {
        void onCallHideKeyboard();

        void onCallShowKeyboard();

        void onShowMenuLayout(View menuView);

        void onHideMenuViewContainer();

        void onScrollToBottom();

        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    protected final Activity activity;
    protected EditText inputEditText;
    protected OnKeyboardMenuListener listener;
    protected int keyboardHeight;
    protected boolean keyboardShown;
    private final View root;

    public BaseSwitchKeyboardUtil(Activity activity) {
        this.activity = activity;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Stops watching the keyboard when owner is destroyed. */
    public void attachLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Without this, the decor view keeps calling onGlobalLayout on this object after the
            // owner is destroyed.
            if (event == Lifecycle.Event.ON_DESTROY) root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        });
    }

    public void setOnKeyboardMenuListener(OnKeyboardMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // The difference is the space below the visible frame. Example: root 2400 px, frame bottom
        // 1500 gives 900 px.
        int diff = root.getRootView().getHeight() - r.bottom;
        // The keyboard counts as shown above 100 dp, for example 300 px at density 3.
        boolean shown = diff > root.getResources().getDisplayMetrics().density * 100;
        // Only changes of state go on, so repeated layouts in the same state are ignored.
        if (shown == keyboardShown) return;
        keyboardShown = shown;
        if (shown) {
            // keyboardHeight keeps the last shown height. onKeyboardHide reports it, and the
            // subclass can size a panel to it after the keyboard is gone.
            keyboardHeight = diff;
            onKeyboardShown();
            // onKeyboardShown has already run above, whether or not a listener is set.
            if (listener != null) {
                listener.onKeyboardShow(diff);
                listener.onScrollToBottom();
            }
        } else if (listener != null) {
            listener.onKeyboardHide(keyboardHeight);
        }
    }

    /** Called when the keyboard has come up. */
    protected abstract void onKeyboardShown();

    protected void showKeyboard() {
        if (inputEditText == null) return;
        // Focus comes first because the input method shows the keyboard for the focused view.
        inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
        if (listener != null) listener.onCallShowKeyboard();
    }

    protected void hideKeyboard() {
        // With no input set, the decor view's token still targets this window.
        View v = inputEditText != null ? inputEditText : root;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (listener != null) listener.onCallHideKeyboard();
    }
}
