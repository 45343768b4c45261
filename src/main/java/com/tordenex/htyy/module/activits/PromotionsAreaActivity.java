/*
 * Lists discounted goods or the goods of discount activities, chosen once from the "type" extra
 * when the screen is created. The choice sets both the title and a 0/1 flag in every page request.
 */
package com.tordenex.htyy.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.enjoy.xbase.qk.impi.NetApi;
import com.tordenex.htyy.base.dao.CommonApi;

/**
 * 打折专区: type "discountNormal" lists discounted goods (商品打折), "discountActivity" the goods of
 * discount activities (活动打折); searchable.
 */
public class PromotionsAreaActivity extends ActListActivity {

    public static void start(Context context, String type) {
        // The caller's type string is stored as it is; initCreate compares it only against
        // "discountActivity".
        Intent intent = new Intent(context, PromotionsAreaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private boolean isActivity;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Only the exact string "discountActivity" selects activity mode. A missing or different
        // type falls back to discounted goods.
        isActivity = "discountActivity".equals(getIntent().getStringExtra("type"));
        setTitleText(isActivity ? "活动打折专区" : "商品打折专区");
    }

    @Override
    protected NetApi buildApi(int page, String keyWords) {
        // The activity/goods choice goes in as 1 or 0. The page is shifted from the list's 1-based
        // count to the request's 0-based one.
        return CommonApi.buildActivitsPromotionApi(keyWords, 0, 0, isActivity ? 1 : 0, page - 1);
    }
}
