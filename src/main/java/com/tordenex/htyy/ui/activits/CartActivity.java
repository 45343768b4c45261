package com.tordenex.htyy.ui.activits;

import android.content.Context;
import android.content.Intent;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.main.page_cart.new_cart.NewCartFragment;

/**
 * The cart as a screen of its own (type 1: the cart's own title bar with a back button), opened
 * from the goods detail, ads, web links and the live shop.
 */
public class CartActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CartActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cart fragment brings its own title bar.
        isTopVisible(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_cart, NewCartFragment.newInstance(1)).commit();
    }
}
