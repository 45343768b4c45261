/*
 * Hosts the category fragment for one parent category. start serialises the title and the
 * GoodsWords filter into intent extras, using JSON text and replacing null with empty values.
 * initCreate reads the extras back, sets the title and puts the fragment into cate_list_frame.
 */
package com.tordenex.htyy.main.page_cate.low_cate.cate_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.common.GoodsWords;
import com.tordenex.htyy.main.page_cate.new_cate.NewCateFragment;

/**
 * Sub-categories of one category (words.cateParentId / cateLevel) with their goods: the category
 * page for that parent, under the category's name.
 */
public class CateListActivity extends BaseXActivity {

    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, CateListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        // Sent as JSON text so the whole filter fits in one string extra; a null words still
        // yields an empty GoodsWords rather than a missing extra.
        intent.putExtra("words", JSON.toJSON(words == null ? new GoodsWords() : words).toString());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText(getIntent().getStringExtra("title"));
        GoodsWords words = JSONTools.fromJson(getIntent().getStringExtra("words"), GoodsWords.class);
        // Only on first creation: after a recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cate_list_frame, NewCateFragment.newInstance(words == null ? new GoodsWords() : words)).commit();
        }
    }
}
