/*
 * Screen for the user's assets, laid out by activity_assets. Its initCreate runs the base setup
 * and then sets the assets title.
 */
package com.tordenex.htyy.main.page_min.assets;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.tools.InnerPagerAdapter;

import java.util.ArrayList;

public class AssetsActivity extends BaseXActivity {

    /**
     * Holds views and data for a tabbed pager: the tab strip, the pager, the page fragments, the
     * tab titles and the pager adapter.
     */
    private SlidingTabLayout simple_sliding_tab;
    private ViewPager pager;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;
    private InnerPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets;
    }

    @Override
    protected void initCreate(Bundle state) {
        super.initCreate(state);
        setTitleText("我的资产");

    }
}
