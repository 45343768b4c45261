/*
 * Centered prize popup: iniCreateData keeps the WheStartBean passed at construction, initView
 * fills the pop_wheel_winn layout with the image, name and message from its get field, and the
 * clear icon hides it. initView reads startBean, so it needs iniCreateData to have run first.
 */
package com.tordenex.htyy.main.page_home.wheel.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.main.page_home.wheel.bean.WheStartBean;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.NoDoubleClickListener;

/**
 * 恭喜中奖
 */

public class WheelWinningPop extends BaseXPopup {

    private ImageView pop_whe_clear;
    private ImageView pop_whe_img;
    private TextView pop_whe_name;
    private TextView pop_whe_msg;

    private WheStartBean startBean;

    public WheelWinningPop(Context context, Object... dataObj) {
        super(context, BASE_POP_CENTER, dataObj);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // Expects a WheStartBean as the first argument; an empty array or another type throws
        // here.
        startBean = (WheStartBean) data[0];
    }

    @Override
    protected void initView() {
        super.initView();
        pop_whe_clear = findViewById(R.id.pop_whe_clear);
        pop_whe_img = findViewById(R.id.pop_whe_img);
        pop_whe_name = findViewById(R.id.pop_whe_name);
        pop_whe_msg = findViewById(R.id.pop_whe_msg);
        // startBean.get must be non-null; an empty image string leaves the layout's own image.
        if (!TextUtils.isEmpty(startBean.get.img)) {
            ImgDown.load(pop_whe_img, startBean.get.img);
        }
        // sys_des is written only when name is non-empty, so an unnamed prize leaves both texts as
        // laid out.
        if (!TextUtils.isEmpty(startBean.get.name)) {
            pop_whe_name.setText(startBean.get.name);
            pop_whe_msg.setText(startBean.get.sys_des);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_whe_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_wheel_winn;
    }

}
