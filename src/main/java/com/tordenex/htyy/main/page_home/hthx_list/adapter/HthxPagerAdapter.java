/*
 * Serves a given list of fragments as pager pages, returning the same instances it was handed.
 */
package com.tordenex.htyy.main.page_home.hthx_list.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the browse-for-gift screen, one fragment each (titles are drawn by the tab view).
 */
public class HthxPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public HthxPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED; the
        // other loaded pages stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
