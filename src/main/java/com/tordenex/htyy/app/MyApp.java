package com.tordenex.htyy.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.enjoy.xbase.db.DbManger;
import com.enjoy.xbase.qk.model.CommonModel;
import com.hjq.toast.Toaster;
import com.lzy.okgo.OkGo;
import com.tordenex.htyy.base.xxbase.http.PublicHttp;
import com.tordenex.htyy.manage.UserTool;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The Application: keeps the resumed activity, reads the login token, and sets up the one
 * OkHttpClient that both request paths (OkGo and xbase's CommonModel) go through.
 */
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {
    /** Setting: base URL every request goes to instead of the host the code names. */
    public static final String API_PROPERTY = "htyy.api";
    private static MyApp instance;
    private Activity currentActivity;
    /** Activities started and not yet stopped: 0 while the app is in the background. */
    private int started;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        Toaster.init(this);
        DbManger.getInstance().init(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(prepare(chain.request())))
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        CommonModel.setClient(client);
    }

    /**
     * Adds the login token (header "token") when the request has none, and with htyy.api set
     * replaces scheme, host and port by that base's, keeping the path and query.
     */
    static Request prepare(Request request) {
        Request.Builder b = request.newBuilder();
        String token = UserTool.getToken();
        if (!TextUtils.isEmpty(token) && request.header("token") == null) b.header("token", token);
        HttpUrl base = apiBase();
        if (base != null) {
            b.url(request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
        }
        return b.build();
    }

    /** The htyy.api base, or null when unset (then the code's own hosts stand). */
    public static HttpUrl apiBase() {
        String api = System.getProperty(API_PROPERTY);
        return TextUtils.isEmpty(api) ? null : HttpUrl.parse(api.trim());
    }

    /** "" when logged out. */
    public String getToken() {
        return UserTool.getToken();
    }

    /** The activity last resumed, null once it is destroyed. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) PublicHttp.getInstance().isAppShowTime(false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) PublicHttp.getInstance().isAppShowTime(true);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
