/*
 * Goods list page for new customers built on ActListActivity, which is given its title, no search
 * box and the request to run.
 */
package com.tordenex.htyy.main.page_home.new_person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.enjoy.xbase.qk.impi.NetApi;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.module.activits.ActListActivity;

/**
 * 新人专区: goods offered to new customers (one list, no paging).
 */
public class NewPersActivity extends ActListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPersActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("新人专区");
    }

    @Override
    protected boolean hasSearch() {
        return false;
    }

    @Override
    protected NetApi buildApi(int page, String keyWords) {
        // page and keyWords are ignored, so every request is the same call with no arguments.
        return CommonApi.buildnewPerson();
    }
}
