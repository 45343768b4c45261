/*
 * Bottom popup that lists coupon shop rule texts, numbered one per line. The list arrives as the
 * first constructor argument and is read in iniCreateData, where an empty list shows a toast and
 * hides the popup. initView builds the numbered text from that list and hides the popup if
 * building it fails, and initListener makes the close icon hide it.
 */
package com.tordenex.htyy.module.coupon_shop.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXPopup;
import com.tordenex.htyy.bean.common.CouponShopMsg;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CoushopMsgPop extends BaseXPopup {
    private List<CouponShopMsg> shopMsgList;
    private TextView pop_csm_msg;
    private ImageView pop_csm_clear;

    public CoushopMsgPop(Context context, Object... obj) {
        super(context, BASE_POP_BUTTOM, obj);
    }

    /**
     * 在这里读取参数
     *
     * @param paramsArg
     */
    @Override
    public void iniCreateData(Object... paramsArg) {
        super.iniCreateData(paramsArg);
        try {
            // This is an unchecked cast, so only the List type is checked here; a missing or
            // non-list argument throws and falls back to an empty list, while a null argument
            // passes through as null.
            shopMsgList = (List<CouponShopMsg>) paramsArg[0];
        } catch (Exception e) {
            shopMsgList = new ArrayList<>();
        }

        if (ListUtils.isEmpty((Collection) shopMsgList)) {
            ToastUtils.show("暂无说明");
            hide();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        pop_csm_msg = findViewById(R.id.pop_csm_msg);
        pop_csm_clear = findViewById(R.id.pop_csm_clear);
        String msg = "";
        try {
            for (int i = 0; i < shopMsgList.size(); i++) {
                // Example: two entries with tips A and B give "1、A\n2、B\n". A null list or null
                // entry throws here, and the catch hides the popup instead of showing partial
                // text.
                msg = msg + (i + 1) + "、" + shopMsgList.get(i).tips + "\n";
            }
            pop_csm_msg.setText(msg);
        } catch (Exception e) {
            hide();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_csm_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_coushop_msg;
    }
}
