/*
 * Runs a single payment attempt for a coupon order and has no layout of its own. start() puts the
 * order data and a pay-type code into the intent, onCreate checks them, and initData sends the
 * request for the chosen channel. The WeChat, Alipay and Fuiou routes pass control to another app.
 * Success can come back through a PayResult event, an Alipay callback, or order-status polling
 * that onResume starts once the user returns. returnPayFail and returnPaySuccess are the ways out;
 * returnPaySuccess posts OrderPay and opens CouponPayFinishActivity only once.
 */
package com.tordenex.htyy.module.coupon_shop.coupon_pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.enjoy.xbase.dialog.LoadDialog;
import com.enjoy.xbase.plug.CountTimer;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.xxbase.event.PayResult;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.OrderPay;
import com.tordenex.htyy.bean.common.WxPayBean;
import com.tordenex.htyy.module.pay.EwmPop;
import com.tordenex.htyy.module.pay.FyBean;
import com.tordenex.htyy.module.pay.bean.EwmBean;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.PayApi;
import com.tordenex.htyy.tools.ToastUtils;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponPayActivity extends Activity {

    /**
     * Not used for paying here; it is only passed on to CouponPayFinishActivity.
     */
    private int orderType;

    private String orderId;

    /**
     * Pay-type code chosen in CouponPayDialog: 0 WeChat, 1 Alipay, 20 the code-popup flow, 23 and
     * 24 the Fuiou WeChat and Alipay routes.
     */
    private int type;
    private double payAmount;

    private String orderNumber;

    /**
     * showTime is the wall-clock time of the last onResume and is reset to 0 in onPause. leaveTime
     * is the time of the last onPause and stays 0 until the first pause, which is how onResume
     * tells a first show from a return.
     */
    private long showTime;
    private long leaveTime;

    private LoadDialog loadDialog;
    private CountTimer countTimer;
    /**
     * Set by the first successful exit, so a later report of success from polling, an event or a
     * callback does nothing.
     */
    private boolean isPaid;


    /**
     * Any caller must pass a non-negative type, a positive payAmount and a non-null orderId;
     * otherwise the screen closes straight away in initIntent.
     */
    public static void start(Context context, int orderType, String orderId, String orderNumber, int type, double payAmount) {
        Intent intent = new Intent(context, CouponPayActivity.class);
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
        initIntent();
        EventBus.getDefault().register(this);
    }

    /**
     * The defaults of -1 and 0 make missing extras fail the check below. For example, a missing
     * orderId or payAmount 0 leads to returnPayFail, and no LoadDialog is created.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            type = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
        }
        if (type >= 0 && !(payAmount <= 0) && orderId != null) {
            loadDialog = new LoadDialog(this);
            initData();
        } else {
            returnPayFail();
        }
    }

    /**
     * The loader is shown before any request. Each route dismisses it, or leaves it up until the
     * activity is destroyed.
     */
    private void initData() {
        loadDialog.show();
        switch (type) {
            case 0://微信支付
                getWxData();
                break;
            case 1:
                //Zfb
                getZfbData();
                break;
            case 23://富友微信支付
            case 24://富友支付宝支付
                intentFY(type);
                break;
            case 20://待付款
                getDFK();
                break;
            default:
                CmToast.showLong(this, "支付失败");
                break;
        }
    }


    /**
     * Polling starts only when leaveTime > 100, which means at least one onPause has happened,
     * typically after returning from the payment app. The null check keeps a second timer from
     * starting. With 20000 and 3000, the status is queried on each tick and once more on finish.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showTime = System.currentTimeMillis();
        if (countTimer == null && leaveTime > 100) {
            countTimer = new CountTimer();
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

    /**
     * Stopping and clearing the timer lets the next onResume build a fresh one. Setting showTime
     * to 0 turns off the five-second exit rule in queryOrderStatus while the screen is away.
     */
    @Override
    protected void onPause() {
        super.onPause();
        showTime = 0;
        leaveTime = System.currentTimeMillis();
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    /**
     * The timer is stopped here as well as in onDestroy, because finish() does not destroy the
     * activity at once and a tick could still fire.
     */
    private void returnPayFail() {
        finish();
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    /**
     * Polling, the PayResult event and the Alipay callbacks can all report success for the same
     * order; isPaid makes sure OrderPay is posted and the finish screen is opened once.
     */
    private void returnPaySuccess() {
        if (isPaid) return;
        isPaid = true;
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        CouponPayFinishActivity.start(this, orderType, orderNumber);
        finish();
    }

    /**
     * Asks the server whether the order is paid. If it is, the screen exits with success. If it is
     * not, the screen closes only under the timing rules below; otherwise it waits for the next
     * tick.
     */
    private void queryOrderStatus() {
        loadDialog.show();
        CommonApi.buildPayStatusApi(orderId, orderNumber, 4)
                .submit(new RequestBack<ResponseData<Boolean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<Boolean> s) {
                        // A non-200 code or a network failure ends the attempt as failed and shows
                        // the server or network message.
                        if (s.getCode() == 200) {
                            if (s.getContent() && s.getContent()) {
                                returnPaySuccess();
                            } else {
                                // The timing rules apply only within 1800000 ms (30 minutes) of
                                // the last pause. Example: leaveTime 1000 and showTime 3000 skips
                                // both rules until the clock passes 8000. leaveTime 1000 and
                                // showTime 6000 exits on the second rule, because 6000 > 5000.
                                if (System.currentTimeMillis() - leaveTime < 1800000) {
                                    //回到页面超过5秒仍未支付成功，退出
                                    if (showTime > 0 && System.currentTimeMillis() > showTime + 5000) {
                                        returnPayFail();
                                    } else if (showTime > leaveTime + 4000) {
                                        //显示时，如果失去焦点超过4秒，退出
                                        returnPayFail();
                                        return;
                                    }
                                }
                            }
                        } else {
                            returnPayFail();
                            CmToast.showLong(CouponPayActivity.this, s.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        returnPayFail();
                        CmToast.showLong(CouponPayActivity.this, "支付失败,请检查网络是否通畅");
                    }
                });
    }

    /**
     * Handles PayResult events from the EventBus registration in onCreate; status 1 means success
     * and any other value means failure. Delivery happens on the main thread, so the UI calls are
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult event) {
        if (event.getStatus() == 1) {
            returnPaySuccess();
        } else {
            returnPayFail();
        }
    }


    /**
     * On success nothing else happens here; the result arrives later as a PayResult event or
     * through polling after onResume.
     */
    private void getWxData() {
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount, 4)
                .submit(new RequestBack<ResponseData<WxPayBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<WxPayBean> s) {
                        if (s.getCode() == 200) {
                            // payWxApi returns false when the WeChat request could not be sent.
                            // This is the only point on the WeChat route where the loader is
                            // dismissed.
                            if (!payWxApi(s.getContent())) {
                                CmToast.showLong(CouponPayActivity.this, "支付失败");
                                returnPayFail();
                                loadDialog.dismiss();
                            }
                        } else {
                            CmToast.showLong(CouponPayActivity.this, s.getMessage());
                            returnPayFail();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadDialog.dismiss();
                        returnPayFail();
                        CmToast.showLong(CouponPayActivity.this, "支付失败,请检查网络是否通畅");
                    }
                });
    }


    /**
     * The Alipay order string comes from the body field of the same WxPayBean type the WeChat
     * route uses.
     */
    private void getZfbData() {
        CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount, 4)
                .submit(new RequestBack<ResponseData<WxPayBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<WxPayBean> s) {
                        if (s.getCode() == 200) {
                            payZfb(s.getContent().getBody());
                        } else {
                            returnPayFail();
                            CmToast.showLong(CouponPayActivity.this, s.getMessage());

                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        returnPayFail();
                        CmToast.showLong(CouponPayActivity.this, "支付失败,请检查网络是否通畅");
                    }
                });
    }


    /**
     * The type parameter has the same value as the field; 23 selects the WeChat mini-program route
     * and anything else selects the Alipay route.
     */
    private void intentFY(int type) {
        CommonApi.buildFuyou(orderNumber, orderId, payAmount, type, 4)
                .submit(new RequestBack<ResponseData<FyBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<FyBean> s) {
                        if (s.getCode() == 200) {
                            FyBean bean = s.getContent();
                            FUPayParamModel paramModel = new FUPayParamModel();
                            //商户号
                            paramModel.mchntCd = bean.mchntCd;
                            //订单号
                            paramModel.orderId = bean.orderId;
                            //订单金额
                            paramModel.orderAmt = bean.orderAmt;
                            //订单日期
                            paramModel.orderDate = bean.orderDate;
                            //支付结果通知地址
                            paramModel.backNotifyUrl = bean.backNotifyUrl;
                            //商品名称
                            paramModel.goodsName = bean.goodsName;
                            //商品描述
                            paramModel.goodsDetail = bean.goodsDetail;
                            //订单起始时间
                            paramModel.orderTmStart = bean.orderTmStart;
                            //订单结束时间
                            paramModel.orderTmEnd = bean.orderTmEnd;
                            //token
                            paramModel.order_token = bean.order_token;

                            //不显示"查询"等待弹窗
                            paramModel.isHideQueryDialog = true;


                            // The SDK is switched to the production environment before every
                            // launch, ahead of startPayType.
                            FUPaySDK.setPayEnvType(EnvType.PRO);

                            if (type == 23) {
                                // Both SDK callbacks only log the result; the order counts as paid
                                // only when polling after onResume reports it.
                                FUPaySDK.startPayType(CouponPayActivity.this, FUPayType.WX_MINI_PROGRAM, paramModel, new FUPayCallBack() {
                                    @Override
                                    public void payResultCallBack(boolean isSuc, String code, String msg) {
                                        //只记录结果，支付状态由订单查询确定
                                        LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                    }
                                });
                            } else {
                                //支付宝支付
                                FUPaySDK.startPayType(CouponPayActivity.this, FUPayType.ALIPAYJL, paramModel, new FUPayCallBack() {
                                    @Override
                                    public void payResultCallBack(boolean isSuc, String code, String msg) {
                                        //只记录结果，支付状态由订单查询确定
                                        LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                    }
                                });
                            }

                        } else {
                            returnPayFail();
                            CmToast.showLong(CouponPayActivity.this, s.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        returnPayFail();
                        CmToast.showLong(CouponPayActivity.this, err.msg);
                    }
                });
    }

    /**
     * Sends the order fields as a map with fixed payType 20, channel 1 and order_type 4. It shows
     * the returned order_info in an EwmPop together with the amount.
     */
    private void getDFK() {
        Map<String, Object> infos = new HashMap<>();
        infos.put("orderNumber", orderNumber);
        infos.put("payableAmount", payAmount);
        infos.put("orderId", orderId);
        infos.put("payType", 20);
        infos.put("channel", 1);
        infos.put("order_type", 4);
        String url = "https://pay.example/api/pay/agriculturalJspay";
        OKHttp.post(infos, url, new StringCallBack<HttpRoot<EwmBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<EwmBean>> response) {
                // A missing content or empty order_info gives nothing to show, so the attempt
                // fails.
                if (response.body().content != null && !TextUtils.isEmpty(response.body().content.order_info)) {
                    EwmPop ewmPop = new EwmPop(CouponPayActivity.this, response.body().content.order_info, payAmount + "");
                    // Any callback from the popup, whatever its what code, ends the attempt as
                    // failed; success on this route is left to the PayResult event or polling.
                    ewmPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int what, Object... date) {
                            //退出支付
                            returnPayFail();
                        }
                    });
                    ewmPop.show();
                } else {
                    returnPayFail();
                }
            }

            @Override
            public void onError(Response<HttpRoot<EwmBean>> response) {
                returnPayFail();
                CmToast.showLong(CouponPayActivity.this, "支付失败");
            }

            // This runs after both success and error, so the loader shown in initData is always
            // dismissed on this route.
            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }

        });
    }



    /**
     * Parses a JSON string into WxPayBean and sends it through payWxApi; a send failure ends the
     * attempt.
     */
    private void payWx(String s) {
        WxPayBean bean = JSONObject.parseObject(s, WxPayBean.class);
        if (!payWxApi(bean)) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    /**
     * Launches WeChat through the CPCN SDK with the given order info; a false return ends the
     * attempt.
     */
    private void payWxZj(String orderInfo) {
        if (!CPCNPay.weixinPay(this, "YOUR_WX_APP_ID", orderInfo)) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    /**
     * Passes the server-built order string to PayApi. Success goes through the isPaid guard, while
     * cancel and failure each show a toast and close the screen.
     */
    private void payZfb(String s) {
        PayApi.payAliApi(this, s, new PayApi.CallBack() {
            @Override
            public void onSuccess() {
                returnPaySuccess();
            }

            @Override
            public void onCancel() {
                CmToast.showLong(CouponPayActivity.this, "支付已被取消");
                returnPayFail();
            }

            @Override
            public void onFail() {
                CmToast.showLong(CouponPayActivity.this, "支付失败");
                returnPayFail();
            }
        });
    }

    /**
     * Only the status string 9000 counts as success; any other result is reported as cancelled. A
     * false return from zhifubaoPay shows a toast only.
     */
    private void payZfbZj(String orderInfo) {
        if (!CPCNPay.zhifubaoPay(this, orderInfo, new ZhifubaoCallback() {
            @Override
            public void onResult(com.cpcn.cpcn_pay_sdk.PayResult payResult) {
                if (TextUtils.equals("9000", payResult.getResultStatus())) {
                    returnPaySuccess();
                } else {
                    CmToast.showLong(CouponPayActivity.this, "支付已被取消");
                    returnPayFail();
                }
            }
        })) {
            CmToast.showLong(this, "支付失败");
        }
    }

    /**
     * Copies the server-signed fields into a PayReq under a fixed app id and registers that id
     * before sending. The return value is whether WeChat accepted the request, not whether the
     * payment went through.
     */
    private boolean payWxApi(WxPayBean body) {
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = body.getPartnerid();
        payReq.prepayId = body.getPrepayid();
        payReq.packageValue = body.getPayPackage();
        payReq.nonceStr = body.getNoncestr();
        payReq.timeStamp = body.getTimestamp();
        payReq.sign = body.getSign();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        return iwxapi.sendReq(payReq);
    }


    /**
     * Checks for an installed handler by resolving an activity for the app's custom URI scheme; a
     * null component means none is installed.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    /**
     * Appends url to a scan-code URI for the installed app and opens it. If the app is missing it
     * shows a toast; if context is null or url is empty it shows a failure toast.
     */
    private void openUriByIntent(Context context, String url) {
        if (context != null && !url.isEmpty()) {
            boolean installAlipay = checkAliPayInstalled(CouponPayActivity.this);
            if (installAlipay) {
                String alipayqr = "alipays://platformapi/startapp?saId=10000007&qrcode=" + url;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayqr));
                context.startActivity(intent);
                onRestart();
            } else {
                ToastUtils.show("支付宝未安装");
            }
        } else {
            CmToast.showLong(this, "支付失败");
        }
    }


    /**
     * super is not called, so the back key does nothing; the screen closes only through the
     * finish() calls in this class.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds the mini-program path by joining the order fields into a query string, then launches
     * the release build of that program. If the send fails, the attempt ends.
     */
    private void intentCMBWx(String userName, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        //拼接请求url，格式为: path  + '?cmbOrderId=' + cmbOrderId + '&orderId=' + orderId+ '&encryptedTradeInfo=' + encryptedTradeInfo+'&merId=' + merId+ '&encryptedCmbOrderId='+encryptedCmbOrderId
        String url = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId + "&encryptedTradeInfo=" + encryptedTradeInfo + "&merId=" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId;
        req.path = url;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        boolean isReq = api.sendReq(req);
        if (!isReq) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }
}
