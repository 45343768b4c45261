/*
 * Hosts the DIY list screen: start() puts a PostDiy filter into the launch intent, initCreate
 * reads it back, and initView places a DiyListFragment built from it into the diy_fragment
 * container. The fragment is created from postDiy, so initCreate must have set that field before
 * initView runs.
 */
package com.tordenex.htyy.main.page_home.diy_room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.main.page_home.diy_room.bean.PostDiy;

/**
 * 描述：Diy定制化界面
 */
public class DiyListActivity extends BaseXActivity {

    public static void start(Context context, PostDiy diy) {
        Intent intent = new Intent(context, DiyListActivity.class);
        // The "postDiy" key must match the one read in initCreate.
        intent.putExtra("postDiy", diy);
        context.startActivity(intent);
    }

    private PostDiy postDiy;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("");
        isTitleVisible(true);
        isTopVisible(true);
        try {
            // If the read or the cast throws, the screen falls back to an empty PostDiy. A missing
            // extra returns null and raises no exception.
            postDiy = (PostDiy) getIntent().getSerializableExtra("postDiy");
        } catch (Exception e) {
            postDiy = new PostDiy();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.diy_fragment, DiyListFragment.newInstance(postDiy)).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_list;
    }
}
