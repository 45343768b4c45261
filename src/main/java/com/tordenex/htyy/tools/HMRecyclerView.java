/*
 * A RecyclerView that, shortly after creation, registers itself with every enclosing HMViewPager
 * and logs its horizontal scroll offset on each scroll.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;

public class HMRecyclerView extends RecyclerView {
    private HMViewPager pager;


    public HMRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewPager();
    }

    public HMRecyclerView(@NonNull Context context) {
        super(context);
        getViewPager();
    }

    public HMRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewPager();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Logs dx, the horizontal offset of each scroll step, at error level.
        LogUtils.e(dx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    /**
     * The parent is not set yet while the constructor runs, so the search waits 50 ms. It then
     * walks up to the root and registers with each HMViewPager it passes, not just the nearest
     * one.
     */
    private void getViewPager() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                while (parent != null) {
                     if (parent instanceof HMViewPager){
                         pager=(HMViewPager) parent;
                         pager.setNestedChildView(HMRecyclerView.this);
                     }
                    parent = parent.getParent();
                }
            }
        }, 50);

    }
}
