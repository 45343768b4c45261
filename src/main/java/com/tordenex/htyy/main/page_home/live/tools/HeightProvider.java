/*
 * Construction builds the invisible, keyboard-resized popup, and init registers it in SHOWN,
 * replacing any earlier provider for the activity. init also shows it once the decor is laid out
 * and dismisses it when the decor detaches. Each global layout of the popup compares its visible
 * frame bottom with the largest bottom seen and reports the difference to the listener, but only
 * when that value changes.
 */
package com.tordenex.htyy.main.page_home.live.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reports the soft keyboard's height: an invisible full-height popup (resized by the keyboard)
 * sits over the activity, and each layout change of it gives the height it lost (0 = closed).
 * One per activity: a newer one replaces the older; it closes when the activity's window goes.
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    /**
     * Maps each activity to its current provider so a later init can find and dismiss the earlier
     * one.
     */
    private static final Map<Activity, HeightProvider> SHOWN = new WeakHashMap<>();
    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    private int heightMax;
    /**
     * Starting at -1 makes the first layout report even when the keyboard height is 0.
     */
    private int lastHeight = -1;

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(0));
        // Zero width keeps the popup out of the way across the screen, and full height lets
        // ADJUST_RESIZE shrink it when the keyboard opens.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /** Shows the measuring popup once the activity's window is laid out. */
    public HeightProvider init() {
        HeightProvider old = SHOWN.put(activity, this);
        // The identity check stops a repeated init on the same provider from dismissing itself.
        if (old != null && old != this) old.dismiss();
        View decor = activity.getWindow().getDecorView();
        decor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself so the dismiss runs once per detach.
                v.removeOnAttachStateChangeListener(this);
                dismiss();
            }
        });
        // Posting waits until the decor has a window token, since showing the popup before that
        // fails.
        decor.post(() -> {
            // These are rechecked when the post runs because another init may have replaced this
            // provider, or the activity may be finishing. A failing show is ignored.
            if (SHOWN.get(activity) == this && !isShowing() && decor.getWindowToken() != null && !activity.isFinishing()) {
                try {
                    showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
                } catch (Exception ignored) {
                }
            }
        });
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // heightMax holds the keyboard-closed bottom. With heightMax 2000, an open keyboard
        // leaving bottom 1200 reports 800, and closing it back to 2000 reports 0.
        if (rect.bottom > heightMax) heightMax = rect.bottom;
        int keyboard = heightMax - rect.bottom;
        // lastHeight only moves while a listener is set, so a listener added later still gets the
        // current height on the next layout.
        if (keyboard != lastHeight && listener != null) {
            lastHeight = keyboard;
            listener.onHeightChanged(keyboard);
        }
    }
}
