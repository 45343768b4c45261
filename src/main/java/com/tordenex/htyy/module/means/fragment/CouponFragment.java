/*
 * Hosts three coupon lists behind a three-tab bar. onCreateView inflates the layout once and keeps
 * it. initView creates the three CouponXItemFragment instances and the tabs, and only then does
 * initListener attach the selection listener. Selecting a tab enlarges and bolds its label and
 * swaps the matching child fragment into the container. Unselecting restores the smaller, plain
 * label.
 */
package com.tordenex.htyy.module.means.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordenex.htyy.R;
import com.tordenex.htyy.tools.TabView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CouponFragment extends Fragment {
    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;
    private TabLayout coupon_means_tab;
    private Fragment fragment1;
    private Fragment fragment2;
    private Fragment fragment3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view without
        // rebuilding the tabs, child fragments or listener.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_means_coupon, container, false);
            initView();
            initListener();
        }
        return rootView;
    }

    private void initView() {
        coupon_means_tab = rootView.findViewById(R.id.coupon_means_tab);
        // Arguments 0, 1 and -1 pair with tab positions 0, 1 and 2, and the switch in
        // onTabSelected relies on this order.
        fragment1 = CouponXItemFragment.newInstance(0);
        fragment2 = CouponXItemFragment.newInstance(1);
        fragment3 = CouponXItemFragment.newInstance(-1);
        setTab();
    }

    private void initListener() {
        coupon_means_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(14);
                // Only positions 0 to 2 exist, and each maps to one of the three child fragments
                // created in initView.
                switch (tab.getPosition()) {
                    case 0:
                        //未使用
                        show(fragment1);
                        break;
                    case 1:
                        //已使用
                        show(fragment2);
                        break;
                    case 2:
                        //已过期
                        show(fragment3);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.setSelectedOrBold(false, false);
                tabView.setTextSize(13);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void show(Fragment fragment) {
        // replace removes whatever child is in the container first, so only one list is attached
        // at a time. commit applies the change asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_coupon,fragment).commit();
    }

    private void setTab() {
        List<String> textList = new ArrayList<>();
        // Clears existing tabs so that a repeated call does not append a second set.
        coupon_means_tab.removeAllTabs();
        textList.add("未使用");
        textList.add("已使用");
        textList.add("已过期");

        for (int i = 0; i < textList.size(); i++) {
            TabLayout.Tab newTab = coupon_means_tab.newTab();
            newTab.setTag(i);
            newTab.setText(textList.get(i));
            coupon_means_tab.addTab(newTab);
        }

        // Custom views are set in a second pass, once all tabs exist. requireNonNull fails fast if
        // the layout yields no view.
        for (int i = 0; i < textList.size(); i++) {
            TabLayout.Tab tab = coupon_means_tab.getTabAt(i);
            tab.setCustomView(R.layout.tab_item_text);
            View customView = tab.getCustomView();
            Objects.requireNonNull(customView);

            TabView tabView = new TabView(customView);
            tabView.setText(textList.get(i));
            tabView.setTextSize(13);
            // setTab runs before the listener is attached, so the first tab's selected style and
            // its list are applied here directly rather than through onTabSelected.
            if (i == 0) {
                tabView.setSelectedOrBold(true, true);
                tabView.setTextSize(14);
                //未使用
                show(fragment1);
            }
        }
    }
}
