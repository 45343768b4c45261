/*
 * Screen for binding WeChat. It is opened through start with an integer passed in the intent extra
 * "type", which initCreate reads after setting the title.
 */
package com.tordenex.htyy.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXActivity;

public class BindingWxActivity extends BaseXActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindingWxActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_wx;
    }

    @Override
    protected void initCreate(Bundle state) {
        super.initCreate(state);
        setTitleText("绑定微信");
        // If the "type" extra is missing, the value is 0.
        type = getIntent().getIntExtra("type", 0);

    }

    /**
     * Mode passed by the caller, set once in initCreate.
     */
    private int type;


}
