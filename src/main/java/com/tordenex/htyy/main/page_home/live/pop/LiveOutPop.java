/*
 * Centered exit-choice popup. The clear icon just hides it, while the two text buttons first
 * notify the listener, pop_lout with 100 and pop_lfloar with 101, and then hide.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.NoDoubleClickListener;

public class LiveOutPop extends BaseXPopup {
    private ImageView pop_clear;
    private TextView pop_lfloar;//关闭（平台显示）
    private TextView pop_lout;//退出（主播显示）

    public LiveOutPop(Context context) {
        super(context, BASE_POP_CENTER);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_out;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        pop_clear = findViewById(R.id.pop_clear);
        pop_lfloar = findViewById(R.id.pop_lfloar);
        pop_lout = findViewById(R.id.pop_lout);

    }

    /**
     * 初始化监听
     */
    protected void initListener() {
        super.initListener();

        pop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        pop_lout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The callback runs before hide, so the listener acts while the popup is still
                // showing.
                getListener().onCallback(100);
                hide();
            }
        });

        pop_lfloar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(101);
                hide();
            }
        });


    }


}
