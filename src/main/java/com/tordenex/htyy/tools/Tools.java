/*
 * Static helpers used across the app for text formatting, view and drawable tweaks, QR bitmaps,
 * permission and network checks, and opening the payment dialogs. The three public payment entry
 * points each fetch the list of payment states from a different request, show a LoadingView while
 * it runs, and pass the result to the private showPay with a flag (0 order, 1 recharge, 2 coupon)
 * that picks the dialog. The other helpers are independent and share no state.
 */
package com.tordenex.htyy.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.base.loading.LoadingView;
import com.tordenex.htyy.base.xxbase.http.OKHttp;
import com.tordenex.htyy.base.xxbase.http.bean.HttpRoot;
import com.tordenex.htyy.base.xxbase.http.call.StringCallBack;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.dialog.PayChoiceDialog;
import com.tordenex.htyy.main.page_min.recharge.rec_pay.RecPayDialog;
import com.tordenex.htyy.manage.VersionManager;
import com.tordenex.htyy.module.coupon_shop.coupon_pay.CouponPayDialog;
import com.tordenex.htyy.module.pay.PayStateBean;
import com.tordenex.htyy.ui.activits.DiaLogActivtiy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Tools {

    /**
     * 中间四位替换为****
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        if(TextUtils.isEmpty(phone)){
            return phone;
        }
        if(phone.length()==11){
            // The regex matches only when all 11 characters are digits, so "13812345678" becomes
            // "138****5678" while an 11-character value with non-digits is returned unchanged.
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }else{
            return phone;
        }
    }

    public static void setAutoSplitText(TextView tv, String t) {
        tv.setText(t);
        // The listener is added after the text is set so it runs once layout has measured the new
        // text; what it does with the text is defined in OnTvGlobalLayoutListener.
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new OnTvGlobalLayoutListener(tv));
    }

    //复制
    public static void copy(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's user-visible description; the content is copied as plain
        // text.
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 修改距离顶部的高
     * @param view
     * @param top
     */
    public static void setTopMargin(View view,int top){
        // The cast requires the view's parent to give it MarginLayoutParams; other layout params
        // throw ClassCastException. The left, right and bottom margins are kept and only top
        // changes, in pixels.
        ViewGroup.MarginLayoutParams buttonLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        buttonLayoutParams.setMargins(buttonLayoutParams.leftMargin,top,buttonLayoutParams.rightMargin,buttonLayoutParams.bottomMargin);
        // Setting the params back is what requests a new layout with the changed margin.
        view.setLayoutParams(buttonLayoutParams);
    }

    public static Bitmap viewToBitmap(View view) {
        // Uses the view's current measured size, so the view must already be laid out; a width or
        // height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }else{
            // With no background, the bitmap is filled white first so areas the view leaves
            // unpainted are not transparent.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
    public static int getLength(Object object) {
        if (object == null) {
            return 0;
        } else {
            Class clz = object.getClass();
            if (clz.isArray()) {
                return Array.getLength(object);
            } else if (object instanceof List) {
                return ((List)object).size();
            } else if (object instanceof Set) {
                return ((Set)object).size();
            } else {
                // Returns the element count for arrays, Lists, Sets and Maps, and 0 for null or
                // any other type.
                return object instanceof Map ? ((Map)object).size() : 0;
            }
        }
    }

    public static int safeParseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                // Trims before parsing, so " 42 " gives 42.
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException intException) {
                try {
                    double d = Double.parseDouble(value.trim());
                    // Decimal text is truncated toward zero: "12.7" gives 12 and "-3.9" gives -3;
                    // values beyond int range clamp, so "1e20" gives Integer.MAX_VALUE.
                    return (int)d;
                } catch (Exception doubleException) {
                    // Empty, null or non-numeric input such as "abc" gives defaultValue.
                    return defaultValue;
                }
            }
        }
    }

    /**
     * 版本升级
     */
    public static void getUpApp(Context tag) {
        VersionManager.getInstance().checkVersion(1, new VersionManager.CallBack() {

            @Override
            public void onBack(VersionManager.AppVersion ret) {
                // The update dialog opens only when the manager holds a version and the result
                // says an update is needed; onFail ignores errors silently.
                if (VersionManager.getInstance().getAppVersion() != null) {
                    if (ret.update) {
                        DiaLogActivtiy.start(tag);
                    }
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * 设置背景色
     *
     * @param context  上下文
     * @param background  背景图片Id
     * @param actColor 颜色
     */
    public static Drawable colorDrawable(Context context, int background, int actColor) {
        // mutate() gives this drawable its own state, so setColor does not recolour other views
        // using the same resource; the resource must be a GradientDrawable (a shape) or the cast
        // throws.
        GradientDrawable drawable = (GradientDrawable) context.getDrawable(background).mutate();
        drawable.setColor(actColor);
        return drawable;
    }

    public static Drawable setActColor(Context context, int background, String actColor) {
        Drawable colorDrawable;
        if(TextUtils.isEmpty(actColor)){
            // Empty or unparseable colours fall back to white.
            colorDrawable = colorDrawable(context, background, Color.parseColor("#ffffff"));
        }else{
            try {
                colorDrawable = colorDrawable(context, background, Color.parseColor(actColor));
            }catch (Exception e){
                colorDrawable = colorDrawable(context, background, Color.parseColor("#ffffff"));
            }
        }
        return colorDrawable;
    }
    public static Drawable setActColorToum(Context context, int background, String actColor) {
        Drawable colorDrawable;
        if(TextUtils.isEmpty(actColor)){
            // Same as setActColor, but the fallback is fully transparent.
            colorDrawable = colorDrawable(context, background, Color.parseColor("#00000000"));
        }else{
            try {
                colorDrawable = colorDrawable(context, background, Color.parseColor(actColor));
            }catch (Exception e){
                colorDrawable = colorDrawable(context, background, Color.parseColor("#00000000"));
            }
        }
        return colorDrawable;
    }

    public static Drawable setActColor(Context context, int background, String actColor,String color) {
        Drawable colorDrawable;
        if(TextUtils.isEmpty(actColor)){
            // The fallback colour is parsed outside the try, so an invalid or null fallback throws
            // instead of falling back again.
            colorDrawable = colorDrawable(context, background, Color.parseColor(color));
        }else{
            try {
                colorDrawable = colorDrawable(context, background, Color.parseColor(actColor));
            }catch (Exception e){
                colorDrawable = colorDrawable(context, background, Color.parseColor(color));
            }
        }
        return colorDrawable;
    }

    public static String subZeroAndDot(double s) {
        String s2 = s + "";
        if (s2.indexOf(".") > 0) {
            // Only runs when a dot exists, so integer text keeps its zeros; 12.50 becomes "12.5"
            // and 3.0 becomes "3." then "3" on the next line.
            s2 = s2.replaceAll("0+?$", "");//去掉多余的0
            s2 = s2.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if (TextUtils.isEmpty(s2)) {
            s2 = "0";
        }
        return s2;
    }

    public static String subZeroAndDot(String s) {
        String s2 = s;
        // A value starting with the dot, such as ".50", has index 0 and is returned unchanged;
        // null input throws NullPointerException.
        if (s.indexOf(".") > 0) {
            s2 = s.replaceAll("0+?$", "");//去掉多余的0
            s2 = s2.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        // An empty input string becomes "0".
        if (TextUtils.isEmpty(s2)) {
            s2 = "0";
        }
        return s2;
    }

    public static boolean isNetSystemUsable(Context context) {
        ConnectivityManager conn = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
        boolean isNetSystemUsable = false;
        // Before Android M this always returns false, since the check needs getActiveNetwork().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = conn.getNetworkCapabilities(conn.getActiveNetwork());
            if (nc != null) {
                // VALIDATED means the system confirmed the active network actually reaches the
                // internet, not merely that a link is up.
                isNetSystemUsable = nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return isNetSystemUsable;
    }


    public static void setListenerFotEditText(View viewToAddToolbarTo) {
        SoftKeyboardStateHelper s = new SoftKeyboardStateHelper(viewToAddToolbarTo);
        s.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Turning touch focusability off before clearFocus keeps focus from landing back
                // on this view; it is restored afterwards so a later tap can focus it again.
                viewToAddToolbarTo.setFocusableInTouchMode(false);
                viewToAddToolbarTo.clearFocus();
                viewToAddToolbarTo.setFocusableInTouchMode(true);
            }
        });
    }



    public static void showCouponPay(final Activity activity, final int orderType, final String orderId,
                                     final String orderNo, final double amount, List<Integer> payMethod) {
        LoadingView loadingView = new LoadingView(activity);
        loadingView.show();
        // Coupon path: flag 2 opens CouponPayDialog. The loading view is hidden on both success
        // and failure.
        CommonApi.buildRechargePayState()
                .submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<PayStateBean>> response) {
                        if (response.getCode() == 200) {
                            showPay(activity, orderType, orderId, orderNo, amount, payMethod, response.getContent(), 2);
                        } else {
                            // A non-200 code shows the server message and opens no dialog.
                            ToastUtils.show(response.getMessage());
                        }
                        loadingView.hide();
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadingView.hide();
                        ToastUtils.show("支付唤起失败,请重试");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    public static void showRecPay(final Activity activity, final int orderType, final String orderId,
                                  final String orderNo, final double amount, List<Integer> payMethod) {
        LoadingView loadingView = new LoadingView(activity);
        loadingView.show();
        // Recharge path: same request as showCouponPay, but flag 1 opens RecPayDialog.
        CommonApi.buildRechargePayState()
                .submit(new RequestBack<ResponseData<List<PayStateBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<PayStateBean>> response) {
                        if (response.getCode() == 200) {
                            showPay(activity, orderType, orderId, orderNo, amount, payMethod, response.getContent(), 1);
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                        loadingView.hide();
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadingView.hide();
                        ToastUtils.show("支付唤起失败,请重试");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }


    public static void showPay(final Activity activity, final int orderType, final String orderId,
                               final String orderNo, final double amount, List<Integer> payMethod) {
        LoadingView loadingView = new LoadingView(activity);
        loadingView.show();
        // Order path: fetches the list with OKHttp rather than CommonApi, and flag 0 opens
        // PayChoiceDialog.
        OKHttp.get("https://pay.example/api/pay/list",
                new StringCallBack<HttpRoot<List<PayStateBean>>>(activity) {
                    @Override
                    public void onSuccess(Response<HttpRoot<List<PayStateBean>>> response) {
                        if (response.code() == 200) {
                            // The body content is passed on through a raw List cast.
                            showPay(activity, orderType, orderId, orderNo, amount, payMethod, (List) response.body().content, 0);
                        } else {
                            ToastUtils.show(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<HttpRoot<List<PayStateBean>>> response) {
                        ToastUtils.show("支付唤起失败,请重试");
                    }

                    @Override
                    public void onFinish() {
                        // onFinish hides the loading view once, whichever of onSuccess or onError
                        // ran.
                        loadingView.hide();
                    }
                });

    }

    private static void showPay(final Activity activity, final int orderType, final String orderId,
                                final String orderNo, final double amount, List<Integer> payMethod, List<PayStateBean> payStateBeans, int flag) {
        // An empty or null list shows a toast and opens no dialog.
        if (ListUtils.isEmpty(payStateBeans)) {
            ToastUtils.show("数据异常");
            return;
        }
        // Flag values other than 0, 1 and 2 show nothing.
        switch (flag) {
            //订单支付
            case 0:
                new PayChoiceDialog(activity, orderType, orderId, orderNo, amount, payMethod, payStateBeans).show();
                break;
            case 1://充值
                new RecPayDialog(activity, orderType, orderId, orderNo, amount, payMethod, payStateBeans).show();
                break;
            case 2://优惠券支付
                new CouponPayDialog(activity, orderType, orderId, orderNo, amount, payMethod, payStateBeans).show();
                break;
        }
    }


    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix, String character_set, String error_correction, String margin, int color_black, int color_white) {
        // Returns null for empty content, for a negative width or height, and when ZXing cannot
        // encode the content.
        if(TextUtils.isEmpty(content)){
            return null;
        }

        if (widthPix>=0&&heightPix>=0){
            /** 1.设置二维码相关配置 */
            try {
                Hashtable<EncodeHintType, String> hints = new Hashtable<>();
                //字符转码格式设置
                if (!TextUtils.isEmpty(character_set)){
                    // Each hint is added only when given, so an empty value leaves ZXing's default
                    // for that setting.
                    hints.put(EncodeHintType.CHARACTER_SET, character_set);
                }
                //容错率设置
                if (!TextUtils.isEmpty(error_correction)) {
                    hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
                }
                //空白边距设置
                if (!TextUtils.isEmpty(margin)){
                    hints.put(EncodeHintType.MARGIN, margin);
                }
                /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

                /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
                int[] pixels = new int[widthPix * heightPix];
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                        if (bitMatrix.get(x, y)) {
                            // Pixels are stored row by row, so with widthPix 300 the module at
                            // x=5, y=2 goes to index 2*300+5 = 605.
                            pixels[y * widthPix + x] = color_black;//记录黑块信息
                        } else {
                            pixels[y * widthPix + x] = color_white;//记录白块信息
                        }
                    }
                }

                /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // Stride equals widthPix because the array holds rows with no padding.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
        }else {
            return null;
        }
    }

    public static Bitmap iniCodeBitmap(String id){
        // Fixed 300x300 code in UTF-8, error correction level H, no quiet-zone margin, dark grey
        // on white.
        return  Tools.createQRCodeBitmap(id, 300,300, "utf-8", "H", "0", Color.parseColor("#222222"), Color.parseColor("#ffffff"));
    }

    /**
     * @param context  上下文
     * @param permission 权限
     * @return 返回判断结果
     */
    public static boolean isPermissions(Context context, String permission) {
        return !lacksPermission(context, permission);
    }

    public static boolean isPermissions(Context context, String[] permission) {
        // Returns false at the first missing permission; an empty array returns true.
        for (String s : permission) {
            if (lacksPermission(context, s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param context  上下文
     * @param permission 权限
     * @return 返回判断结果
     */
    private static boolean lacksPermission(Context context, String permission) {
        // Only PERMISSION_DENIED counts as lacking, so any other result counts as granted.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * 去掉末尾的1个字符
     */
    public static String clearStringEnd(String content) {
        try {
            // "abc" becomes "ab"; for an empty string substring throws, and the catch returns ""
            // unchanged, as it does null.
            content = content.substring(0, content.length() - 1);
        } catch (Exception ignored) {

        }
        return content;
    }
}
