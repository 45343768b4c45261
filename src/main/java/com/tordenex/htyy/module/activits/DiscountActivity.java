/*
 * Lists the goods of the current discount activities without a keyword box. Each list page is
 * turned into one zero-based request.
 */
package com.tordenex.htyy.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.enjoy.xbase.qk.impi.NetApi;
import com.tordenex.htyy.base.dao.CommonApi;

/**
 * 优惠专区: the goods of the current discount activities.
 */
public class DiscountActivity extends ActListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscountActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("优惠专区");
    }

    @Override
    protected boolean hasSearch() {
        return false;
    }

    @Override
    protected NetApi buildApi(int page, String keyWords) {
        // The list counts pages from 1 and this request counts from 0, so page 1 becomes 0.
        // keyWords is not passed on, since hasSearch hides the box.
        return CommonApi.buildActivitsDiscountApi(page - 1, 0, 0);
    }
}
