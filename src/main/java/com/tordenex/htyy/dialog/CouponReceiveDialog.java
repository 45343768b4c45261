/*
 * Builds one CouponView per coupon in the order given and claims all unclaimed coupons with a
 * single request. The dialog closes only when that request returns code 200. On an error code or a
 * network failure a toast is shown and the dialog stays open, so the user can try again.
 */
package com.tordenex.htyy.dialog;

import android.app.Activity;
import android.widget.LinearLayout;

import com.enjoy.xbase.dialog.BaseDialog;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.module.coupon.CouponView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom list of the coupons the cart could still claim (coupon/notReceivedCoupon), each shown as
 * a CouponView; "一键领取" claims every unclaimed one (promotion/coupon/getCoupon) and closes.
 */
public class CouponReceiveDialog extends BaseDialog {
    private final Activity context;
    /**
     * Never null after construction. This lets initData and receiveAll loop without checks.
     */
    private final List<CouponItem> list;

    public CouponReceiveDialog(Activity context, List<CouponItem> list) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        // The caller's list is kept as is, not copied.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_receive;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.dcr_btn_get).setOnClickListener(v -> receiveAll());
    }

    @Override
    protected void initData() {
        LinearLayout dcr_lyout = findViewById(R.id.dcr_lyout);
        for (CouponItem item : list) {
            CouponView view = new CouponView(getContext());
            view.setData(item);
            dcr_lyout.addView(view);
        }
    }

    private void receiveAll() {
        List<Integer> ids = new ArrayList<>();
        for (CouponItem item : list) {
            // Any value other than 1 counts as unclaimed. For example, receive values [1, 0, 2]
            // send the ids of the second and third coupons.
            if (item.getReceive() != 1) {
                ids.add(item.getId());
            }
        }
        // No request is sent when there is nothing to claim; only the toast is shown.
        if (ids.isEmpty()) {
            CmToast.showShort(context, "暂无可领取的优惠券");
            return;
        }
        // The answer's content is not read; only code and message are used.
        CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    CmToast.showLong(context, "领取成功");
                    // The items' receive values are not updated here, and the CouponViews already
                    // shown are left as they are.
                    dismiss();
                } else {
                    // A non-200 answer shows the server's own text and leaves the dialog open.
                    CmToast.showLong(context, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Transport failures show a fixed hint and leave the dialog open.
                CmToast.showLong(context, "领取失败,请检查网络是否通畅");
            }
        });
    }
}
