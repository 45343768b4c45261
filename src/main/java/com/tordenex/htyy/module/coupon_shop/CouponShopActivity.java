/*
 * Shows a coupon-package promotion screen with three parts: a banner image fetched once when data
 * is initialised, a list view that reloads every time the screen resumes, and a buy button. The
 * list view reports the current package through a type-100 callback. That callback stores the
 * package in shopBean and sets the button's label, colour and enabled state from it. A button
 * click reads shopBean's id to request an order. On a 200 response the payment flow opens;
 * otherwise the server message is shown as a toast.
 */
package com.tordenex.htyy.module.coupon_shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.view.RatioLayout;
import com.tordenex.htyy.R;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.BaseXActivity;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.bean.XPageList;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.CouponShopBean;
import com.tordenex.htyy.bean.common.HomeItem;
import com.tordenex.htyy.main.page_min.recharge.bean.RecOkBean;
import com.tordenex.htyy.module.coupon_shop.view.CoushopListView;
import com.tordenex.htyy.tools.BankTools;
import com.tordenex.htyy.tools.ImgDown;
import com.tordenex.htyy.tools.ListUtils;
import com.tordenex.htyy.tools.NoDoubleClickListener;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponShopActivity extends BaseXActivity {

    private RatioLayout coupons_list_img_lyout;
    private ImageView coupons_list_img;
    private TextView coupons_list_ok;
    private CoushopListView coupons_list_view;

    /**
     * Package most recently reported by the list view. The whole object is replaced on each
     * type-100 callback, and the buy button reads its id.
     */
    private CouponShopBean shopBean;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, CouponShopActivity.class));
    }

    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        setTitleText("券包活动");
        // Gives the click guard a non-null bean before the list view has reported any package.
        shopBean = new CouponShopBean();
    }

    @Override
    protected void initView() {
        super.initView();
        coupons_list_img_lyout = findViewById(R.id.coupons_list_img_lyout);
        coupons_list_img = findViewById(R.id.coupons_list_img);
        coupons_list_ok = findViewById(R.id.coupons_list_ok);
        coupons_list_view = findViewById(R.id.coupons_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        coupons_list_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... arrays) {
                // Only callbacks of type 100 carry a package in arrays[0]; all other types are
                // ignored.
                if (type == 100) {
                    // A missing first argument, or one that is not a CouponShopBean, throws here.
                    // The exception is only logged, so the button keeps its previous text and
                    // state.
                    try {
                        shopBean = (CouponShopBean) arrays[0];

                        // A pay_status of 0 gives an orange, enabled button showing the price. Any
                        // other value gives a grey, disabled button labelled as already bought.
                        if (shopBean.pay_status == 0) {
                            coupons_list_ok.setText("立即抢购 " + BankTools.showRmbMoney(shopBean.recharge_amount));
                            coupons_list_ok.setBackgroundColor(Color.parseColor("#FF6829"));
                            coupons_list_ok.setEnabled(true);
                        } else {
                            coupons_list_ok.setText("已抢购");
                            coupons_list_ok.setBackgroundColor(Color.parseColor("#999999"));
                            coupons_list_ok.setEnabled(false);
                        }

                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            }
        });

        coupons_list_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clicks are ignored while no package with a non-zero id has been reported, so an
                // order is never requested for id 0.
                if (shopBean != null && shopBean.id != 0) {
                    getOK(shopBean.id);
                }
            }
        });

    }


    @Override
    protected void initData() {
        super.initData();
        getImg();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start, so the list and the
        // button state are rebuilt after leaving and coming back to the screen.
        coupons_list_view.refreshLoading();
    }

    //生成订单
    private void getOK(int id) {
        // The loading view is hidden in both onSuccess and onFailed, so it does not stay up after
        // the request ends either way.
        showLoadingView();

        CommonApi.buildCouponPackageOk(id).submit(new RequestBack<ResponseData<RecOkBean>>() {
            @Override
            public void onSuccess(ResponseData<RecOkBean> success) {
                hideLoadingView();
                // Only code 200 opens the payment flow, passing the returned order id, order
                // number and payable amount. Any other code just shows the server's message.
                if (success.getCode() == 200) {
                    Tools.showCouponPay(CouponShopActivity.this, 4,
                            success.getContent().order_id,
                            success.getContent().order_number,
                            success.getContent().payableAmount,
                            new ArrayList<>());
                } else {
                    ToastUtils.show(success.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only removes the loading view; no message is shown to the user.
                hideLoadingView();
            }

            @Override
            public void onStart() {
            }
        });
    }

    //查详情图
    private void getImg() {
        // Asks for page 1 with a page size of 1 for the "couponPackage" position, so at most one
        // banner comes back and only the first item is used.
        Map<String, Object> map = new HashMap<>();
        map.put("position", "couponPackage");
        map.put("pageNumber", 1);
        map.put("pageSize", 1);

        OKHttp.post(map, "https://shop.example/api/promotion/ad/adIndexByPosition", new StringCallBack<HttpRoot<XPageList<HomeItem>>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<HomeItem>>> response) {

                // An empty or missing list hides the whole image container instead of leaving an
                // empty frame.
                if (!ListUtils.isEmpty(response.body().content.list)) {
                    HomeItem item = response.body().content.list.get(0);
                    ImgDown.load(coupons_list_img, item.img);
                    coupons_list_img_lyout.setVisibility(View.VISIBLE);
                } else {
                    coupons_list_img_lyout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<HttpRoot<XPageList<HomeItem>>> response) {
                super.onError(response);
                // A request error also hides the banner container, matching the empty-list case.
                coupons_list_img_lyout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pack_xlist;
    }
}
