/*
 * Screen for exchanging points for coupons. ReadCouponListView loads the offers; tapping an item
 * the user can afford asks for confirmation and then calls readDuihuan. That method posts the
 * exchange and, on a 200 code, shows a success dialog and reloads the list so the balance and
 * buttons update. The list is also reloaded on every onResume.
 */
package com.tordenex.htyy.main.page_home.read_coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.XXDialogPop;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponItem;
import com.tordenex.htyy.tools.OnAppListener;

/*
积分兑换优惠券
 */

public class ReadCouponActivity extends BaseXActivity {

    private ReadCouponListView read_coulist_view;

    public static void start(Context context) {
        Intent starter = new Intent(context, ReadCouponActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("积分兑换优惠券");
    }

    @Override
    protected void initView() {
        super.initView();
        read_coulist_view = findViewById(R.id.read_coulist_view);

    }

    @Override
    protected void initListener() {
        super.initListener();
        read_coulist_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponItem data = (CouponItem) read_coulist_view.getAdapter().getData().get(position);
                // Items whose cost exceeds the balance copied into my_points do nothing, matching
                // the adapter's "积分不足" label on those rows.
                if (data.getMy_points() < data.getPoints()) return;

                // The first listener belongs to the cancel button and does nothing; the second
                // belongs to confirm and starts the exchange.
                new XXDialogPop(ReadCouponActivity.this).setDialog("是否确定兑换该优惠券","取消","确认", new OnAppListener.OnViewChangeListener(){
                    @Override
                    public void onCallback(int type, Object... args) {

                    }
                },new OnAppListener.OnViewChangeListener() {

                    @Override
                    public void onCallback(int type, Object... args) {
                        readDuihuan(data.getId());
                    }
                }).show();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the offers each time the screen comes back into view, including the first time
        // it is shown.
        read_coulist_view.refreshNullLoading();
    }


    /**
     * Shows the loading view before the request; both onSuccess and onFailed hide it again.
     */
    public void readDuihuan(int id) {
        showLoadingView();
        CommonApi.exchangeCoupon(id).submit(new RequestBack<ResponseData<ReadCoupBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ReadCoupBean> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // Errors while showing the dialog or reloading are logged, so they do not
                    // escape the network callback.
                    try {
                        new XXDialogPop(ReadCouponActivity.this).setDialog("优惠券兑换成功").show();
                        read_coulist_view.refreshNullLoading();
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                } else {
                    // A non-200 code shows the server's own message.
                    CmToast.showLong(ReadCouponActivity.this, data.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // A transport failure shows a fixed text rather than the ERR message.
                CmToast.showLong(ReadCouponActivity.this, "兑换失败");
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_coupon;
    }

}
