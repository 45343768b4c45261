/*
 * Centered popup for the no-prize result, laid out from pop_wheel_no_winn, whose only behavior is
 * hiding itself when pop_wheno_clear is tapped.
 */
package com.tordenex.htyy.main.page_home.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.NoDoubleClickListener;

/**
 * 谢谢参与
 */

public class WheelWinningNoPop extends BaseXPopup {

    private ImageView pop_wheno_clear;

    public WheelWinningNoPop(Context context) {
        super(context, BASE_POP_CENTER);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_wheno_clear = findViewById(R.id.pop_wheno_clear);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // pop_wheno_clear is assigned in initView; if initView has not run first,
        // setOnClickListener throws a NullPointerException.
        pop_wheno_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_no_winn;
    }

}
