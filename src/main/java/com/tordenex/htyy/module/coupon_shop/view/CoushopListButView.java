/*
 * Footer view for the coupon shop list that keeps the shop's rule messages and opens a
 * CoushopMsgPop with them when its rules label is tapped. setMsg only stores the list and the tap
 * reads it, so the list can be set after the view is built; if it was never set, the popup
 * receives null.
 */
package com.tordenex.htyy.module.coupon_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tordenex.htyy.R;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.common.CouponShopMsg;
import com.tordenex.htyy.module.coupon_shop.pop.CoushopMsgPop;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import java.util.List;

public class CoushopListButView extends BaseXViewGroup {
    private TextView cshop_guize;
    private List<CouponShopMsg> msgList;

    public CoushopListButView(Context context) {
        super(context);
    }

    public CoushopListButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoushopListButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoushopListButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        cshop_guize = findViewById(R.id.cshop_guize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cou_shop_but;
    }

    @Override
    protected void initListener() {
        super.initListener();
        cshop_guize.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The List is not an Object array, so it is wrapped as the single vararg and the
                // popup reads it as paramsArg[0]; a list with no entries makes the popup show a
                // toast and hide.
                CoushopMsgPop pop = new CoushopMsgPop(getContext(), msgList);
                pop.show();
            }
        });
    }

    /**
     * Stores the reference as given, so changes the caller makes to this list show up the next
     * time the popup opens.
     */
    public void setMsg(List<CouponShopMsg> msgList) {
        this.msgList = msgList;
    }
}
