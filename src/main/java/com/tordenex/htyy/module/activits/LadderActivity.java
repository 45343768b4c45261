/*
 * Lists the goods sold at ladder prices, with the keyword box shown. Each list page becomes one
 * zero-based request.
 */
package com.tordenex.htyy.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.enjoy.xbase.qk.impi.NetApi;
import com.tordenex.htyy.base.dao.CommonApi;

/**
 * 阶梯价格专区: goods sold at ladder prices (more bought, lower price), searchable.
 */
public class LadderActivity extends ActListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LadderActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("阶梯价格专区");
    }

    @Override
    protected NetApi buildApi(int page, String keyWords) {
        // The keywords from the box go straight into the request. The page is shifted to
        // zero-based, so list page 3 is sent as 2.
        return CommonApi.buildActivitsLadderApi(0, keyWords, page - 1);
    }
}
