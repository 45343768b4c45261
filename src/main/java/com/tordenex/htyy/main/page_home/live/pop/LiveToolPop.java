/*
 * Bottom popup offering share, a second action and feedback, plus a close button. Each action
 * sends its code (100, 101 or 102) to the listener and then hides the popup, so the listener runs
 * while the popup is still showing. The close button only hides it.
 */
package com.tordenex.htyy.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.tools.NoDoubleClickListener;

/*
 * 直播 工具弹窗
 * */
public class LiveToolPop extends BaseXPopup {

    private ImageView pop_tool_clear;
    private LinearLayout pop_tool_fx;
    private LinearLayout pop_tool_nc;
    private LinearLayout pop_tool_fk;

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_tool;
    }

    public LiveToolPop(Context context) {
        super(context, BASE_POP_BUTTOM);
    }


    @Override
    protected void initView() {
        super.initView();
        pop_tool_clear=(ImageView)findViewById(R.id.pop_tool_clear);
        pop_tool_fx=(LinearLayout)findViewById(R.id.pop_tool_fx);
        pop_tool_nc=(LinearLayout)findViewById(R.id.pop_tool_nc);
        pop_tool_fk=(LinearLayout)findViewById(R.id.pop_tool_fk);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each action handler follows the same order: first the callback, then hide().
        pop_tool_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(100);//分享
                hide();
            }
        });

        pop_tool_nc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Code 101 only identifies this option; the listener decides what it does.
                getListener().onCallback(101);
                hide();
            }
        });

        pop_tool_fk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(102);
                hide();//反馈
            }
        });

        pop_tool_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // No action code is sent from this class before the popup hides.
                hide();
            }
        });
    }

}
