/*
 * Settings screen with one switch whose state is saved through SPUtils under the key "dxts" as an
 * int, where 0 means on and 1 means off. initView reads the stored value to set the switch. It
 * then registers a listener that writes each change back and briefly shows the loading view.
 */
package com.tordenex.htyy.main.page_min.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.enjoy.xbase.tools.SPUtils;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;

public class NewsActivity extends BaseXActivity {
    private TextView dxts_msg;
    private SwitchCompat dxts_switch;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("消息设置");
    }

    @Override
    protected void initView() {
        super.initView();
        dxts_msg = findViewById(R.id.dxts_msg);
        dxts_switch = findViewById(R.id.dxts_switch);
        dxts_msg.setText("关闭后，" + getString(R.string.app_name) + "将不再根据您的个人偏好来推荐内容");
        // A missing key yields the default 0, so the switch starts on until the user turns it off.
        int dxts = (int) SPUtils.get(this, "dxts", 0);
        if (dxts == 0) {
            dxts_switch.setChecked(true);
        } else {
            dxts_switch.setChecked(false);
        }
        // The listener is attached after the initial setChecked call, so restoring the saved state
        // neither writes it back nor shows the loading view.
        dxts_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SPUtils.put(NewsActivity.this, "dxts", 0);
                } else {
                    SPUtils.put(NewsActivity.this, "dxts", 1);
                }
                // The value is already saved above. The loading view is held for a fixed 900 ms
                // and does not wait for any work.
                showLoadingView();
                // Handler() with no argument binds to the calling thread's looper, which here is
                // the main thread running this listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                    }
                }, 900);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dxts;
    }
}
