/*
 * Runs one payment for an order passed in through start(). initIntent checks the extras, then
 * initData picks a channel by type and asks the server for payment parameters. It hands those to
 * the WeChat SDK, an Alipay helper, the Fuiou SDK or a QR-code popup. The outcome reaches
 * returnPaySuccess or returnPayFail through SDK callbacks, a PayResult event, or status polling.
 * Polling runs from each onResume that follows a pause until the next onPause, and leaveTime and
 * showTime decide when an unpaid status counts as failure.
 */
package com.tordenex.htyy.main.page_min.recharge.rec_pay;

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

public class RecPayActivity extends Activity {
    /**
     * Created only after the extras pass validation, so it stays null when initIntent finishes the
     * activity early; onDestroy checks for that.
     */
    private LoadDialog loadDialog;

    /**
     * Not validated: a missing extra stays -1 and is passed as is to RecPayFinishActivity on
     * success.
     */
    private int orderType;
    private int type; //	0:微信、1:支付宝、20:二维码、23:富友微信小程序、24:富友支付宝
    private String orderId;
    private String orderNumber;
    private double payAmount; //	金额

    /**
     * Non-null only while polling. Each place that stops the timer also clears it, which is what
     * lets onResume start a new one.
     */
    private CountTimer countTimer;
    /**
     * Wall-clock millis of the latest onPause. It stays 0 until the first pause, so onResume
     * starts polling only after the screen has been left and shown again.
     */
    private long leaveTime;
    /**
     * Wall-clock millis of the latest onResume, reset to 0 in onPause, so queryOrderStatus can
     * tell whether the screen is visible and for how long.
     */
    private long showTime;
    private boolean isPaid;

    /**
     * Packs the arguments into extras under the same keys that initIntent reads back.
     */
    public static void start(Context context, int orderType, String orderId, String orderNumber, int type, double payAmount) {
        Intent intent = new Intent(context, RecPayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId); //	订单id
        intent.putExtra("orderNumber", orderNumber); //	订单号
        intent.putExtra("type", type);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();

        // Registration runs even if initIntent has already called finish(). The matching
        // unregister is in onDestroy, and onMessageWxPay receives PayResult events only while
        // registered.
        EventBus.getDefault().register(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            type = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
        }
        // Missing extras default to -1, 0 and null, so each one fails this check. For example,
        // payAmount 0 finishes the activity before any request is made.
        if (type < 0 || payAmount <= 0 || orderId == null) {
            returnPayFail();
        } else {
            loadDialog = new LoadDialog(this);
            initData();
        }
    }

    /**
     * With back ignored, the code here closes the activity only through returnPaySuccess or
     * returnPayFail.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    private void initData() {
        // The dialog is shown before any request. Type 20 hides it in the request's onFinish, the
        // other channels hide it only on some failure paths, and onDestroy dismisses whatever
        // remains.
        loadDialog.show();
        switch (type) {
            case 20:
                getDFK();
                break;
            case 0:
                getWxData();
                break;
            case 1:
                getZfbData();
                break;
            case 23:
            case 24:
                intentFY(type);
                break;
            // Any other type shows a toast but makes no request and does not finish.
            default:
                CmToast.showLong(this, "支付失败");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showTime = System.currentTimeMillis();
        // leaveTime is still 0 before the first pause, so the first resume never polls. The timer
        // gets 20000 and 3000, and both onTick and onFinish issue a status query.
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

    @Override
    protected void onPause() {
        super.onPause();
        // A zero showTime tells queryOrderStatus that the screen is hidden, and stopping the timer
        // means no queries start while paused.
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

    private void returnPayFail() {
        // finish() only schedules destruction, so stopping the timer right after it still prevents
        // further ticks.
        finish();
        if (countTimer != null) {
            countTimer.stopCountTimer();
            countTimer = null;
        }
    }

    /**
     * The OrderPay event lets other listeners react before the finish screen opens. A later
     * report of the same success (an overlapping status reply) is dropped.
     */
    private void returnPaySuccess() {
        if (isPaid) return;
        isPaid = true;
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        RecPayFinishActivity.start(this, orderType, orderNumber);
        finish();
    }

    private void queryOrderStatus() {
        loadDialog.show();
        // Asks the server whether the order is paid. Code 200 with true content counts as paid and
        // goes to returnPaySuccess.
        CommonApi.buildPayStatusApi(orderId, orderNumber, 2).submit(new RequestBack<ResponseData<Boolean>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                if (data.getCode() == 200) {
                    if (data.getContent()) {
                        returnPaySuccess();
                    } else {
                        // An unpaid reply fails the payment only within 30 minutes of the last
                        // pause and only while visible: after more than 5 s on screen, or at once
                        // if the user stayed away more than 4 s. Paused at 0 and resumed at 2 s, a
                        // reply at 3 s keeps waiting, but one at 8 s (past 2+5) fails. Resumed at
                        // 10 s, the first unpaid reply fails. Past 30 minutes, or while paused, an
                        // unpaid reply changes nothing.
                        if (System.currentTimeMillis() - leaveTime < 30 * 60 * 1000) {
                            if (showTime > 0 && (System.currentTimeMillis() > showTime + 5000)) {
                                returnPayFail();
                            } else if (showTime > leaveTime + 4000) {
                                returnPayFail();
                            }
                        }
                    }
                } else {
                    // A non-200 code ends the payment with the server's message. A failed request,
                    // handled below, ends it with a fixed network message.
                    returnPayFail();
                    CmToast.showLong(RecPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(RecPayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult payResult) {
        if (payResult.getStatus() == 1) {
            returnPaySuccess();
        } else {
            returnPayFail();
        }
    }

    private void getWxData() {
        // Fetches WeChat prepay fields and passes them to payWxApi. When sendReq reports the
        // request was accepted, nothing more happens here, and the outcome comes later through
        // onMessageWxPay or polling.
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount, 2).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> data) {
                if (data.getCode() == 200) {
                    boolean isSuc = payWxApi(data.getContent());
                    if (!isSuc) {
                        CmToast.showLong(RecPayActivity.this, "支付失败");
                        returnPayFail();
                        loadDialog.dismiss();
                    }
                } else {
                    CmToast.showLong(RecPayActivity.this, data.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(RecPayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    private void getZfbData() {
        // The response reuses WxPayBean, and only its body string is handed to payZfb as the order
        // info; the outcome then comes from payZfb's callbacks.
        CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount, 2).submit(new RequestBack<ResponseData<WxPayBean>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> data) {
                if (data.getCode() == 200) {
                    payZfb(data.getContent().getBody());
                } else {
                    returnPayFail();
                    CmToast.showLong(RecPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(RecPayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * @param type 23 微信小程序  24 支付宝
     */
    private void intentFY(int type) {
        // Requests a Fuiou order for the given type. Every FUPayParamModel field except the
        // query-dialog flag is copied from the server's FyBean.
        CommonApi.buildFuyou(orderNumber, orderId, payAmount, type, 2).submit(new RequestBack<ResponseData<FyBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<FyBean> data) {
                if (data.getCode() == 200) {
                    FyBean fyBean = data.getContent();

                    FUPayParamModel mParamModel = new FUPayParamModel();
                    mParamModel.mchntCd = fyBean.mchntCd;           //商户号
                    mParamModel.orderId = fyBean.orderId;         //商户订单号
                    mParamModel.orderAmt = fyBean.orderAmt;          //订单金额
                    mParamModel.orderDate = fyBean.orderDate;
                    mParamModel.backNotifyUrl = fyBean.backNotifyUrl;//订单后台通知地址
                    mParamModel.goodsName = fyBean.goodsName;
                    mParamModel.goodsDetail = fyBean.goodsDetail;
                    mParamModel.orderTmStart = fyBean.orderTmStart;
                    mParamModel.orderTmEnd = fyBean.orderTmEnd;
                    mParamModel.order_token = fyBean.order_token;
                    mParamModel.isHideQueryDialog = true;          //是否隐藏SDK查询订单弹窗
                    FUPaySDK.setPayEnvType(EnvType.PRO);// 正式环境
                    // Any type other than 23 takes the ALIPAYJL branch. Both callbacks only log,
                    // so the outcome is picked up by status polling once the activity resumes.
                    if (type == 23) {
                        FUPaySDK.startPayType(RecPayActivity.this, FUPayType.WX_MINI_PROGRAM, mParamModel, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuc, String code, String msg) {
                                LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                            }
                        });
                    } else {
                        FUPaySDK.startPayType(RecPayActivity.this, FUPayType.ALIPAYJL, mParamModel, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuc, String code, String msg) {
                                LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                            }
                        });
                    }
                } else {
                    returnPayFail();
                    CmToast.showLong(RecPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                // Unlike the other channels, a failed request here shows the error's own message.
                CmToast.showLong(RecPayActivity.this, err.msg);
            }
        });
    }

    private void getDFK() {
        // Posts the order fields, with payType 20 and fixed channel and order_type values, to the
        // pay endpoint to get QR order info.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("payableAmount", payAmount);
        map.put("orderId", orderId);
        map.put("payType", 20);
        map.put("channel", 1);
        map.put("order_type", 2);
        //支付地址
        String payUrl = "https://api.example/api/pay/agriculturalJspay";
        OKHttp.post(map, payUrl, new StringCallBack<HttpRoot<EwmBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<EwmBean>> response) {
                // Missing content or an empty order_info counts as failure, without a toast.
                if (response.body().content != null && !TextUtils.isEmpty(response.body().content.order_info)) {
                    // The amount is passed as text, so payAmount 50 becomes 50.0. Any callback
                    // from the popup ends the payment through returnPayFail.
                    EwmPop chooseZydPop = new EwmPop(RecPayActivity.this, response.body().content.order_info, payAmount + "");
                    chooseZydPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int methodCode, Object... objects) {
                            returnPayFail();
                        }
                    });
                    chooseZydPop.show();
                } else {
                    returnPayFail();
                }
            }

            @Override
            public void onError(Response<HttpRoot<EwmBean>> response) {
                returnPayFail();
                CmToast.showLong(RecPayActivity.this, "支付失败");
            }
            @Override
            public void onFinish() {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * Parses a JSON order string into WxPayBean and sends it through payWxApi. A refused request
     * shows a toast and fails the payment.
     */
    private void payWx(String orderInfo) {
        WxPayBean wxPayBean = JSONObject.parseObject(orderInfo, WxPayBean.class);
        boolean f = payWxApi(wxPayBean);
        if (!f) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    /**
     * Hands the raw order string to CPCNPay.weixinPay with the app id constant. A false return
     * fails the payment with a toast.
     */
    private void payWxZj(String orderInfo) {
        boolean isSuc = CPCNPay.weixinPay(this, "YOUR_WX_APP_ID", orderInfo);
        if (!isSuc) {
            CmToast.showLong(this, "支付失败,请检查网络是否通畅");
            returnPayFail();
        }
    }

    /**
     * Maps the three PayApi callbacks to two outcomes: success goes to returnPaySuccess, while
     * cancel and fail each show their own toast and then call returnPayFail.
     */
    private void payZfb(String orderInfo) {
        PayApi.payAliApi(this, orderInfo, new PayApi.CallBack() {
            @Override
            public void onSuccess() {
                returnPaySuccess();
            }

            @Override
            public void onCancel() {
                CmToast.showLong(RecPayActivity.this, "支付已被取消");
                returnPayFail();
            }

            @Override
            public void onFail() {
                CmToast.showLong(RecPayActivity.this, "支付失败");
                returnPayFail();
            }
        });
    }

    private void payZfbZj(String orderInfo) {
        boolean isSuc = CPCNPay.zhifubaoPay(this, orderInfo, new ZhifubaoCallback() {
            @Override
            public void onResult(com.cpcn.cpcn_pay_sdk.PayResult payResult) {
                // Only a result status equal to the string 9000 counts as success; any other
                // status is reported as cancelled.
                if (TextUtils.equals("9000", payResult.getResultStatus())) {
                    returnPaySuccess();
                } else {
                    CmToast.showLong(RecPayActivity.this, "支付已被取消");
                    returnPayFail();
                }
            }
        });
        // A false return from zhifubaoPay shows a toast but leaves the activity open.
        if (!isSuc) {
            CmToast.showLong(this, "支付失败");
        }
    }

    /**
     * Builds a PayReq from the server's fields plus the app id constant, registers that id and
     * returns sendReq's result. That result tells whether the request was handed to WeChat, not
     * whether payment succeeded.
     */
    private boolean payWxApi(WxPayBean bean) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPayPackage();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getSign();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.sendReq(request);
    }

    /**
     * 判断支付宝客户端是否安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Resolves a VIEW intent for the alipays scheme; a non-null component means some installed
        // activity can handle it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * When the alipays scheme resolves, sends the QR content, appended as is, as the qrcode
     * parameter of an alipays URI. Otherwise it shows a not-installed toast, and a null context or
     * an empty string gives the failure toast.
     */
    private void openUriByIntent(Context context, String ewmUrl) {
        if (context != null && !ewmUrl.isEmpty()) {
            if (checkAliPayInstalled(this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + ewmUrl));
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
     * Launches a WeChat mini-program by its user name at a page whose query string is built by
     * plain concatenation of the five values. A false sendReq fails the payment with a toast.
     */
    private void intentCMBWx(String userName, String cmbOrderId, String orderId, String
            encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;  // 填小程序原始id
        req.path = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId + "&encryptedTradeInfo=" + encryptedTradeInfo + "&merId=" +
                merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId;  //拉起小程序页面的可带参路径
        req.miniprogramType = 0;// 正式版

        boolean sendReq = api.sendReq(req);
        if (!sendReq) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }
}
