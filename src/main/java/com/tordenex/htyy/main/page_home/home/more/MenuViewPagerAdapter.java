/*
 * Serves a fixed list of already built views as pager pages; each page's key object is the view
 * itself.
 */
package com.tordenex.htyy.main.page_home.home.more;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over ready-made page views (one category grid per page).
 */
public class MenuViewPagerAdapter extends PagerAdapter {
    private final List<? extends View> views;

    public MenuViewPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = views.get(position);
        // A View may have only one parent, so a page still attached elsewhere is detached first;
        // adding it otherwise throws IllegalStateException.
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
