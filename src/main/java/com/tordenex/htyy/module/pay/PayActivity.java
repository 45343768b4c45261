/*
 * Runs one payment with no layout of its own. onCreate checks the extras, shows a load dialog and,
 * by pay type, fetches WeChat, Alipay or Fuiou parameters from the server or a QR payment link,
 * then hands off to that SDK or to EwmPop. SDK callbacks, the WeChat PayResult event and status
 * polling each end in success() or fail(), and both finish the page. Polling starts on a resume
 * that follows a pause, that is when the user returns from a pay app.
 */
package com.tordenex.htyy.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.enjoy.xbase.dialog.LoadDialog;
import com.enjoy.xbase.plug.CountTimer;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.event.PayResult;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.OrderPay;
import com.tordenex.htyy.bean.common.WxPayBean;
import com.tordenex.htyy.module.pay.bean.EwmBean;
import com.tordenex.htyy.tools.PayApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one order payment picked in PayChoiceDialog (no layout), like RecPayActivity and
 * CouponPayActivity but with the caller's order type: 0 WeChat, 1 Alipay, 20 QR code, 23/24 Fuiou
 * WeChat mini program / Alipay. After the user comes back it polls pay/paymentStatus every 3 s for
 * 20 s; a service that reports no payment, or a closed QR code, asks the status once. Paid → OrderPay
 * event + PayFinishActivity, otherwise it closes.
 */
public class PayActivity extends Activity {
    private LoadDialog loadDialog;
    /**
     * orderType falls back to 1 when the extra is absent. A type of -1 marks a missing pay type.
     */
    private int orderType, type;
    private String orderId, orderNumber;
    private double payAmount;
    private CountTimer countTimer;
    /**
     * leaveTime is the moment of the last pause. showTime is the moment of the last resume and is
     * set to 0 while paused, so queryOrderStatus can tell whether the page is in front.
     */
    private long leaveTime, showTime;
    /**
     * Makes success() act once, even though a poll answer, the WeChat event and an SDK callback
     * can each report payment.
     */
    private boolean isPaid;

    public static void start(Context context, int orderType, String orderId, String orderNumber, int type, double payAmount) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("type", type);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderType = intent.getIntExtra("orderType", 1);
        type = intent.getIntExtra("type", -1);
        orderId = intent.getStringExtra("orderId");
        orderNumber = intent.getStringExtra("orderNumber");
        payAmount = intent.getDoubleExtra("payAmount", 0);
        // A missing pay type, an amount of zero or less, or no order id closes the page silently
        // before any request. orderNumber may still be null.
        if (type < 0 || payAmount <= 0 || orderId == null) {
            finish();
            return;
        }
        loadDialog = new LoadDialog(this);
        // The dialog stays up until onDestroy, except on the QR path, where payEwm's onFinish
        // dismisses it.
        loadDialog.show();
        switch (type) {
            case 0:
                CommonApi.buildPayWxApi(orderId, orderNumber, payAmount, orderType).submit(new RequestBack<ResponseData<WxPayBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<WxPayBean> data) {
                        // payWx returns false when the request could not be handed to WeChat. The
                        // server's status then decides, with "支付失败" shown if the order is unpaid.
                        if (isOk(data) && !payWx(data.getContent())) check("支付失败");
                    }

                    @Override
                    public void onFailed(ERR err) {
                        fail("支付失败,请检查网络是否通畅");
                    }
                });
                break;
            case 1:
                CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount, orderType).submit(new RequestBack<ResponseData<WxPayBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<WxPayBean> data) {
                        // The Alipay order string travels in the body field of the same WxPayBean
                        // answer.
                        if (isOk(data)) payZfb(data.getContent().getBody());
                    }

                    @Override
                    public void onFailed(ERR err) {
                        fail("支付失败,请检查网络是否通畅");
                    }
                });
                break;
            case 20:
                payEwm();
                break;
            case 23:
            case 24:
                CommonApi.buildFuyou(orderNumber, orderId, payAmount, type, orderType).submit(new RequestBack<ResponseData<FyBean>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<FyBean> data) {
                        if (isOk(data)) payFy(data.getContent());
                    }

                    @Override
                    public void onFailed(ERR err) {
                        fail("支付失败,请检查网络是否通畅");
                    }
                });
                break;
            default:
                fail("支付失败");
                break;
        }
    }

    /** A pay answer other than code 200 with content closes the page. */
    private boolean isOk(ResponseData<?> data) {
        // Any other answer closes the page. The server's message is shown only when it is
        // non-empty.
        if (data.getCode() == 200 && data.getContent() != null) return true;
        fail(data.getMessage());
        return false;
    }

    @Override
    public void onBackPressed() {
        // 支付进行中, 屏蔽返回键
    }

    @Override
    protected void onResume() {
        super.onResume();
        showTime = System.currentTimeMillis();
        // leaveTime stays 0 until the first pause, so the resume right after onCreate does not
        // poll. The null check keeps a single timer running.
        if (countTimer == null && leaveTime > 100) {
            countTimer = new CountTimer();
            // Runs a 20000 ms window with a 3000 ms interval. onFinish queries once more when the
            // window ends.
            countTimer.startCountTimer(20000, 3000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    queryOrderStatus();
                }

                @Override
                public void onFinish() {
                    queryOrderStatus();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A showTime of 0 turns off the 5 s close rule in queryOrderStatus while the page is
        // hidden.
        showTime = 0;
        leaveTime = System.currentTimeMillis();
        // The timer is dropped here, so each return to the page starts a fresh 20 s window.
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopTimer();
        // loadDialog is null when onCreate returned early.
        if (loadDialog != null) loadDialog.dismiss();
    }

    private void stopTimer() {
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    private void fail(String msg) {
        // fail(null) closes the page without a toast.
        if (!TextUtils.isEmpty(msg)) CmToast.showLong(this, msg);
        stopTimer();
        finish();
    }

    private void success() {
        if (isPaid) return;
        isPaid = true;
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(this, orderType, orderNumber);
        stopTimer();
        finish();
    }

    /** Unpaid answers close the page once it has been back in front for 5 s. */
    private void queryOrderStatus() {
        CommonApi.buildPayStatusApi(orderId, orderNumber, orderType).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // A non-200 answer ends the payment with the server's message, even in the middle
                // of polling.
                if (data.getCode() != 200) {
                    fail(data.getMessage());
                } else if (Boolean.TRUE.equals(data.getContent())) {
                    success();
                } else if (showTime > 0 && System.currentTimeMillis() > showTime + 5000) {
                    fail(null);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // One network failure in any poll ends the payment.
                fail("支付失败,请检查网络是否通畅");
            }
        });
    }

    /** A payment service reported no payment (or the QR code was closed): the server's status decides. */
    private void check(final String msg) {
        CommonApi.buildPayStatusApi(orderId, orderNumber, orderType).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                // Unlike queryOrderStatus, an unpaid answer here closes the page at once with msg.
                if (data.getCode() == 200 && Boolean.TRUE.equals(data.getContent())) success();
                else fail(msg);
            }

            @Override
            public void onFailed(ERR err) {
                fail(msg);
            }
        });
    }

    /** WeChat answer (PayResult status 1 = paid). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult payResult) {
        // Any status other than 1 closes the page silently.
        if (payResult.getStatus() == 1) success();
        else fail(null);
    }

    /**
     * Copies the server's prepay fields into the WeChat request. The outcome arrives later through
     * onMessageWxPay.
     */
    private boolean payWx(WxPayBean bean) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPayPackage();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // Registers the app before sendReq.
        api.registerApp("YOUR_WX_APP_ID");
        return api.sendReq(request);
    }

    private void payZfb(String orderInfo) {
        PayApi.payAliApi(this, orderInfo, new PayApi.CallBack() {
            @Override
            public void onSuccess() {
                success();
            }

            @Override
            public void onCancel() {
                // Both cancel and failure still ask the server once, because it may have recorded
                // a payment.
                check("支付已被取消");
            }

            @Override
            public void onFail() {
                check("支付失败");
            }
        });
    }

    private void payFy(FyBean fyBean) {
        FUPayParamModel model = new FUPayParamModel();
        model.mchntCd = fyBean.mchntCd;
        model.orderId = fyBean.orderId;
        model.orderAmt = fyBean.orderAmt;
        model.orderDate = fyBean.orderDate;
        model.backNotifyUrl = fyBean.backNotifyUrl;
        model.goodsName = fyBean.goodsName;
        model.goodsDetail = fyBean.goodsDetail;
        model.orderTmStart = fyBean.orderTmStart;
        model.orderTmEnd = fyBean.orderTmEnd;
        model.order_token = fyBean.order_token;
        model.isHideQueryDialog = true;
        // Selects the production environment before the payment starts.
        FUPaySDK.setPayEnvType(EnvType.PRO);
        // The result comes back through the status polling on return.
        FUPaySDK.startPayType(this, type == 23 ? FUPayType.WX_MINI_PROGRAM : FUPayType.ALIPAYJL, model,
                (isSuc, code, msg) -> {
                    LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                    // Only a reported failure triggers a status check, carrying the SDK's message.
                    if (!isSuc) check(msg);
                });
    }

    /** QR payment: the code is shown in EwmPop; closing it closes this page. */
    private void payEwm() {
        // payType 20 and channel 1 are sent as fixed values together with the order data.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("payableAmount", payAmount);
        map.put("orderId", orderId);
        map.put("payType", 20);
        map.put("channel", 1);
        map.put("order_type", orderType);
        OKHttp.post(map, "https://pc.shop.example/api/pay/agriculturalJspay", new StringCallBack<HttpRoot<EwmBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<EwmBean>> response) {
                EwmBean bean = response.body().content;
                if (bean != null && !TextUtils.isEmpty(bean.order_info)) {
                    // The amount goes to the pop as the text of the double, so 12.5 becomes
                    // "12.5".
                    EwmPop pop = new EwmPop(PayActivity.this, bean.order_info, payAmount + "");
                    // Closing the pop reports back here. check(null) then either opens
                    // PayFinishActivity or closes the page silently.
                    pop.setOnViewChangeListener((tag, obj) -> check(null));
                    pop.show();
                } else {
                    fail("支付失败");
                }
            }

            @Override
            public void onError(Response<HttpRoot<EwmBean>> response) {
                fail("支付失败");
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the dialog is dismissed on either
                // path.
                loadDialog.dismiss();
            }
        });
    }
}
