/*
 * Loads the promotion coupons with CommonApi.buildProCoupenList and fills zcou_lyout with one
 * CouponView per coupon. The whole view stays gone until a 200 reply with at least one coupon
 * arrives. It is hidden again on an empty, non-200 or failed reply.
 */
package com.tordenex.htyy.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.module.coupon.CouponView;
import com.tordenex.htyy.tools.ListUtils;

import java.util.List;

/**
 * Header of the coupon zone: the promotion's coupons as coupon cards (a tap opens the coupon's
 * explanation). Hidden while there are none.
 */
public class ZoneCouponView extends BaseXViewGroup {
    /**
     * Holds the coupon cards and is found in iniView, so getCoupenList relies on iniView having
     * run.
     */
    private LinearLayout zcou_lyout;

    public ZoneCouponView(Context context) {
        super(context);
    }

    public ZoneCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zone_coupon;
    }

    @Override
    public void iniView() {
        super.iniView();
        zcou_lyout = findViewById(R.id.zcou_lyout);
        // Starting gone keeps an empty header off screen before the first answer.
        setVisibility(GONE);
    }

    public void getCoupenList() {
        CommonApi.buildProCoupenList().submit(new RequestBack<ResponseData<List<CouponItem>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<CouponItem>> data) {
                // Old cards are cleared first, so a repeated call never stacks duplicates and an
                // empty reply leaves no stale cards behind.
                zcou_lyout.removeAllViews();
                if (data.getCode() != 200 || ListUtils.isEmpty(data.getContent())) {
                    setVisibility(GONE);
                    return;
                }
                for (CouponItem item : data.getContent()) {
                    CouponView view = new CouponView(getContext());
                    view.setData(item);
                    zcou_lyout.addView(view);
                }
                setVisibility(VISIBLE);
            }

            @Override
            public void onFailed(ERR err) {
                // A failure only hides the view; cards from an earlier answer stay in the
                // container.
                setVisibility(GONE);
            }
        });
    }
}
