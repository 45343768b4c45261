/*
 * Singleton that asks the server for the latest version, decides whether an update is forced or
 * available, and keeps the result for the UI. checkVersion sends the request. handleVersionInfo
 * compares the server's minimum version with the installed versionCode. Depending on type and the
 * stored UpApp flag, it hands off to upData, which fills an AppVersion, stores it with the check
 * time and calls back. needShow then limits how often a non-forced prompt is shown.
 */
package com.tordenex.htyy.manage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.dao.CommonApi;
import com.tordenex.htyy.bean.base.ResponseData;
import com.tordenex.htyy.bean.common.LastVersion;

public class VersionManager {
    /**
     * Created eagerly when the class loads, and getInstance always returns this one object.
     */
    private static VersionManager instance = new VersionManager();
    private AppVersion appVersion;
    private long checkTime = 0;
    /**
     * Time of the last non-forced prompt. It is 0 initially and after reset, so the next needShow
     * can return true.
     */
    private long showTime;

    private VersionManager() {
    }

    public static VersionManager getInstance() {
        return instance;
    }

    public void checkVersion(int type, final CallBack back) {
        getVersion(type, back);
    }

    public long getCheckTime() {
        return checkTime;
    }

    private void getVersion(final int type, final CallBack callBack) {
        CommonApi.buildVersionApi().submit(new RequestBack<ResponseData<LastVersion>>() {
            @Override
            public void onSuccess(ResponseData<LastVersion> data) {
                if (data.getCode() == 200) {
                    handleVersionInfo(type, data.getContent(), callBack);
                } else {
                    // A non-200 reply passes the server's message to onFail, and a network failure
                    // passes a fixed message.
                    callBack.onFail(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                callBack.onFail("版本检查失败，请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });

    }

    private void handleVersionInfo(int type, LastVersion lastVersion, CallBack back) {
        AppVersion appVersion = new AppVersion();

        // For example, a minimum of 5 with 4 installed makes the update forced, while a minimum of
        // 4 with 4 installed does not.
        if (lastVersion.getMinVersion() > getVersionCode(MyApp.getInstance())) {
            appVersion.forced = true;
        } else {
            appVersion.forced = false;
        }
        // Type 2 always reaches upData. Other types reach it only when forced or when
        // UserTool.isUpApp() is true, and otherwise no callback fires.
        if (type == 2) {
            upData(appVersion, lastVersion, back);
        } else {
            if (appVersion.forced) {
                upData(appVersion, lastVersion, back);
            } else if (UserTool.isUpApp()) {
                upData(appVersion, lastVersion, back);
            }
        }
    }

    private void upData(AppVersion appVersion, LastVersion lastVersion, CallBack back) {
        // Clears the UpApp flag, so later checks with a type other than 2 stop in
        // handleVersionInfo unless the update is forced.
        UserTool.setUpApp(false);
        if (appVersion.forced) {
            appVersion.versionCode = lastVersion.getNewVersion();
            appVersion.update = true;
            appVersion.downurl = lastVersion.getUrl();
            appVersion.hint = lastVersion.getDescription();
            appVersion.latestVersion = lastVersion.getLatestVersion();
        } else {
            // A non-forced update is offered only when the server's newest version is above the
            // installed one. New 12 against installed 11 gives update true, while 11 against 11
            // leaves update false and the other fields at their defaults.
            if (lastVersion.getNewVersion() > getVersionCode(MyApp.getInstance())) {
                appVersion.versionCode = lastVersion.getNewVersion();
                appVersion.update = true;
                appVersion.downurl = lastVersion.getUrl();
                appVersion.hint = lastVersion.getDescription();
                appVersion.latestVersion = lastVersion.getLatestVersion();
            } else {
                appVersion.update = false;
            }
        }
        this.appVersion = appVersion;
        checkTime = System.currentTimeMillis();
        back.onBack(this.appVersion);
    }

    public boolean needShow() {
        if (appVersion == null || !appVersion.update) {
            return false;
        }
        if (appVersion.forced) {
            return true;
        } else {
            // A non-forced prompt is allowed at most once per ten minutes (600000 ms), and each
            // true result restarts the window.
            if (System.currentTimeMillis() - showTime > 10 * 60 * 1000) {
                showTime = System.currentTimeMillis();
                return true;
            }
            return false;
        }
    }

    public void reset() {
        checkTime = 0;
        showTime = 0;
    }


    /**
     * Returns 0 when the package lookup fails. Reads the int versionCode field.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageManager pm = ctx.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * Returns "" when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public interface CallBack {
        void onBack(VersionManager.AppVersion appVersion);

        void onFail(String message);
    }


    /**
     * Inner, non-static class, so every instance is tied to the VersionManager that creates it.
     */
    public class AppVersion {
        public boolean update;
        public boolean forced;
        public long versionCode;
        public String downurl;
        public String hint;
        public String latestVersion;
    }
}
