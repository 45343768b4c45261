/*
 * Serves a ViewPager from a caller-supplied list of fragments and a matching list of titles, both
 * held by reference, so the titles must be at least as long as the fragments. Each page's id comes
 * from its fragment's hashCode, and getItemPosition always answers POSITION_NONE, so a data-set
 * change makes the pager re-request every page. instantiateItem then compares the fragment found
 * by the base class with the list entry for that position and replaces it when they differ.
 */
package com.tordenex.htyy.main.page_home.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private FragmentTransaction mCurTransaction;
    private FragmentManager mFragmentManager;
    /**
     * Only a default; the constructor overwrites it with the caller's list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
        mFragmentManager = fm;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    private List<String> titles;

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        if (mFragments != null && position < mFragments.size()) {
            // Id tied to the fragment instance, so a replaced fragment gets a new id
            return mFragments.get(position).hashCode();
        }
        return super.getItemId(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment == mFragments.get(position)) {
            return fragment;
        }
        // A stale fragment was restored for this position: drop it and add the current one
        destroyItem(container, position, fragment);
        return super.instantiateItem(container, position);

    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed makes notifyDataSetChanged rebuild all pages instead of
        // keeping the old fragments.
        return POSITION_NONE;
    }


}
