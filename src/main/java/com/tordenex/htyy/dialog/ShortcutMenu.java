/*
 * Top popup anchored to the top-right corner: initView sets gravity and a transparent background
 * and routes all four items to onClick, which hides the menu and opens the matching screen.
 */
package com.tordenex.htyy.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_min.msg.MsgActivity;
import com.tordenex.htyy.ui.activits.CartActivity;

/**
 * The "more" menu of the title bars (pop_shortcut_menu), under the top-right corner: 首页, 消息,
 * 购物车, 我的.
 */
public class ShortcutMenu extends BaseXPopup implements View.OnClickListener {

    public ShortcutMenu(Activity context) {
        super(context, BASE_POP_TOP);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_shortcut_menu;
    }

    @Override
    protected void initView() {
        super.initView();
        setPopupGravity(Gravity.TOP | Gravity.END);
        // Colour 0 is fully transparent.
        setBackgroundColor(0);
        for (int id : new int[]{R.id.sc_home, R.id.sc_msg, R.id.sc_cart, R.id.sc_mine}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Hidden before navigating, so the menu is gone whichever item was tapped.
        hide();
        int id = v.getId();
        if (id == R.id.sc_home) {
            // Home and mine are tabs 0 and 3 of MainActivity, whose start brings a running main
            // screen forward instead of stacking a new one.
            MainActivity.start(context, 0);
        } else if (id == R.id.sc_msg) {
            MsgActivity.start(context);
        } else if (id == R.id.sc_cart) {
            CartActivity.start(context);
        } else if (id == R.id.sc_mine) {
            MainActivity.start(context, 3);
        }
    }
}
