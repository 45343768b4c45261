/*
 * Tab fragment that hosts an XWebView pointed at the grouping page and themes the system bars with
 * ImmersionBar.
 */
package com.tordenex.htyy.main.page_pt;

import android.os.Bundle;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXFragment;
import com.gyf.immersionbar.ImmersionBar;

public class PtFragment extends BaseXFragment {
    XWebView x_web;

    /**
     * Sets an empty arguments Bundle, so getArguments() is not null inside the fragment.
     */
    public static PtFragment newInstance() {
        Bundle args = new Bundle();
        PtFragment fragment = new PtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        x_web = findViewById(R.id.x_web);
        // setUrl hides the view if filterUrl claims the URL. Otherwise it attaches the login token
        // and loads the page.
        x_web.setUrl("https://appweb.example/#/grouping");
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // The navigation bar takes colour C7, and the status bar keeps light icons because
        // statusBarDarkFont is false.
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt;
    }
}
