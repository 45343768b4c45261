package com.tordenex.htyy.tools.switch_keyboard;

import android.view.View;

/**
 * A menu button and the panel it opens inside the menu container.
 */
public class MenuModeView {
    final View toggleView;
    final View menuView;

    public MenuModeView(View toggleView, View menuView) {
        this.toggleView = toggleView;
        this.menuView = menuView;
    }
}
