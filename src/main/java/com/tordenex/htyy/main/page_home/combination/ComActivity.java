package com.tordenex.htyy.main.page_home.combination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.main.page_home.zone_all.ZoneComFragment;

/**
 * 组合套餐: the combination offers (ComBean: fixed packs and pick-your-own sets) with their
 * add-to-cart, as in the promotion zone, on a page of their own.
 */
public class ComActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ComActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("组合套餐");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.com_frame, ZoneComFragment.newInstance("")).commit();
        }
    }
}
