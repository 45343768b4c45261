/*
 * A ViewPager that holds a reference to a nested HMRecyclerView, which that view supplies itself
 * once attached.
 */
package com.tordenex.htyy.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class HMViewPager extends ViewPager {
    HMRecyclerView recyc;

    public HMViewPager(@NonNull Context context) {
        super(context);
    }


    public HMViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any child registered earlier.
     */
    public void setNestedChildView(HMRecyclerView viewChild) {
        recyc = viewChild;
    }
}
