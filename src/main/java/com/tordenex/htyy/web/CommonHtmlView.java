/*
 * Shows a web page inside a hidden-by-default view group and routes the page's navigation, dialogs
 * and file picking through the app. startUrl appends the stored token to the address, and
 * reloadSameHash adds a timestamp so each call really loads. The WebViewClient handles every
 * navigation itself, and the WebChromeClient turns JS alerts and confirms into XXDialogPop
 * dialogs. File picks run from openFile5 through a permission request and an external chooser, and
 * end in onActivityResultAboveL. uploadMessageAboveL carries the pending callback between those
 * calls.
 */
package com.tordenex.htyy.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.enjoy.xbase.view.FixedWebView;
import com.tordenex.htyy.R;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.BaseXViewGroup;
import com.tordenex.htyy.base.xxbase.XXDialogPop;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.OnAppListener;
import com.tordenex.htyy.tools.ToastUtils;
import com.tordenex.htyy.tools.Tools;
import com.tordenex.htyy.web.tools.WebTools;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CommonHtmlView extends BaseXViewGroup {
    /**
     * Pending file-chooser callback, set only after permission is granted and cleared once
     * answered, so each chooser request gets exactly one reply.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private FixedWebView view_web;
    /**
     * Must match the request code checked in onActivityResult and onActivityResultAboveL.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 20;
    /**
     * Address last passed to startUrl, including the appended token; its host decides which
     * navigations get the token header.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.view_comm_html;
    }

    public CommonHtmlView(Context context) {
        super(context);
    }

    public CommonHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonHtmlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommonHtmlView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_web = (FixedWebView) findViewById(R.id.view_web);
        view_web.setWebViewClient(getWebViewClient());
        view_web.setWebChromeClient(getWebChromeClient());
        WebTools.initBaseWeb(view_web);
        // Set after initBaseWeb, so this no-cache mode wins over any cache mode set there.
        view_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The view starts hidden; callers reveal it with show(true).
        setVisibility(GONE);
    }

    public void startUrl(String url){
        this.url=url;
        String token = MyApp.getInstance().getToken();
        if(this.url!=null&&!TextUtils.isEmpty(token)){
            if(this.url.contains("?")){
                this.url += "&token=" + token.replace(":", ",");
            }else{
                this.url += "?token=" + token.replace(":", ",");
            }
        }
        reloadSameHash(view_web,this.url);
    }

    //处理同锚点的刷新
    public void reloadSameHash(WebView webView, String url) {
        if (TextUtils.isEmpty(url)) return;
        String newUrl = url;
        String hashTag = "";
        int hashIndex = newUrl.indexOf("#");
        if (hashIndex != -1) {
            newUrl = url.substring(0, hashIndex);
            hashTag = url.substring(hashIndex);
        }
        newUrl += (newUrl.contains("?") ? "&" : "?") + "_r=" + System.currentTimeMillis() + hashTag;
        webView.loadUrl(newUrl);
    }

    public void show(boolean isShow){
        setVisibility(isShow?VISIBLE:GONE);
    }


    /**
     * Each branch returns true, so the WebView never loads a link on its own; this client performs
     * or redirects every load.
     */
    public WebViewClient getWebViewClient(){
        return new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Phone links are handed to the system with a VIEW intent instead of being loaded
                // in the page.
                if (url.startsWith("tel:")) {
                    Intent mIntent = new Intent();
                    mIntent.setAction("android.intent.action.VIEW");
                    mIntent.setData(Uri.parse(url));
                    getContext().startActivity(mIntent);
                    return true;
                }
                // A positive result from WebTools.filterUrl means the link was consumed elsewhere,
                // so nothing is loaded here.
                if (shouldUrlLoading(url)) {
                    return true;
                }
                String host = Uri.parse(url).getHost();
                // Links on the same host as the address from startUrl are loaded with the token
                // header; other hosts get no extra headers. Before startUrl has been called, every
                // link takes the plain branch.
                if (CommonHtmlView.this.url != null && host != null && host.equalsIgnoreCase(Uri.parse(CommonHtmlView.this.url).getHost())) {
                    view_web.loadUrl(url, getHander());
                } else {
                    view_web.loadUrl(url);
                }
                return true;
            }
        };
    }

    /**
     * Returning true from these callbacks tells the WebView the app will show the UI and settle
     * the JsResult or file callback itself.
     */
    private WebChromeClient getWebChromeClient(){
         return new WebChromeClient(){
             @Override
             public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                 return showAlert(message, result);
             }
             @Override
             public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                 return showConfirm(message, result);
             }
             @Override
             public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                 return openFile5(filePathCallback);
             }
         };
    }

    /**
     * Public hook used by the WebViewClient; any value above zero stops the navigation.
     */
    public boolean shouldUrlLoading(String url){
        return WebTools.filterUrl(getContext(), url) > 0;
    }

    //请求头，携带token
    private Map getHander() {
        // The header token comes from UserTool, while the query token in startUrl comes from
        // MyApp.
        Map hander = new HashMap();
        hander.put("token", UserTool.getToken());
        return hander;
    }

    /**
     * The context must be a FragmentActivity, or the cast throws. The toast only warns before the
     * request and does not block it. The method always returns true, because the callback is
     * answered later, from the permission result.
     */
    public boolean openFile5(ValueCallback<Uri[]> filePathCallback) {
        if (!Tools.isPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast toast = Toast.makeText(getContext(), "选择文件\n需要使用文件权限进行文件浏览", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
        PermissionX.init((FragmentActivity) getContext())
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason((ExplainReasonCallback) (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Stored so onActivityResultAboveL can deliver the picked files once the
                        // chooser activity returns.
                        uploadMessageAboveL = filePathCallback;
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
                    } else {
                        // On denial the callback is answered with null right away, which ends this
                        // chooser request.
                        filePathCallback.onReceiveValue(null);
                        ToastUtils.show("请开启文件权限");
                    }
                });
        return true;
    }


    /**
     * The JS alert stays blocked until the dialog's button confirms the result.
     */
    public boolean showAlert(String message, final JsResult result) {
        XXDialogPop msg = new XXDialogPop(getContext());
        msg.setDialog(message, "确定", new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int what, Object... obj) {
                result.confirm();
            }
        }).show();
        return true;
    }

    public boolean showConfirm(String message, final JsResult result) {
        XXDialogPop msg = new XXDialogPop(getContext());
        // The first listener cancels the result and the second confirms it. Both end the script's
        // wait for confirm().
        msg.setDialog("温馨提示", message, "取消", "确定", new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... dataList) {
                result.cancel();
            }
        }, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... dataList) {
                result.confirm();
            }
        }).show();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is pending, for example after a denied request or a second result, so
            // nothing more is done.
            if (null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            }

        }
    }

    @SuppressLint("NewApi")
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        // A cancelled pick or a missing intent leaves results null, which tells the WebView no
        // file was chosen.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a single data string, that one URI replaces any clip
                // items collected above.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared after answering so a late or repeated result cannot answer the same request
        // twice.
        uploadMessageAboveL = null;
    }


    /**
     * From API 24, files are shared through FileProvider under the authority "<package>.provider",
     * which must match the app's provider entry. Older versions use a plain file URI.
     */
    public static Uri getPathUri(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String name = context.getPackageName() + ".provider";
            return FileProvider.getUriForFile(context, name, new File(filePath));
        } else {
            return Uri.fromFile(new File(filePath));
        }
    }


}
