/*
 * Static helpers over SharedPreferences, through SPUtils, for the logged-in user, app config,
 * customer level names and two small values. The user is kept as one JSON string under "User".
 * Each writer other than extUser reads the current user, changes one part and writes the whole
 * object back, so token, assets and profile survive each other's updates. getUser and getConfig
 * return a fresh bean rather than null when nothing usable is stored. Level names map to ids 1 to
 * 12 in a list built on first use.
 */
package com.tordenex.htyy.manage;

import android.text.TextUtils;

import com.enjoy.xbase.tools.SPUtils;
import com.tordenex.htyy.app.MyApp;
import com.tordenex.htyy.base.xxbase.http.call.JSONTools;
import com.tordenex.htyy.bean.common.UserLevelBean;
import com.tordenex.htyy.bean.user.AssetsBean;
import com.tordenex.htyy.bean.user.ConfigBean;
import com.tordenex.htyy.bean.user.XUserBean;
import com.tordenex.htyy.tools.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserTool {
    /**
     * Built by getLevelList and kept for the life of the process.
     */
    private static List<UserLevelBean> levelList;

    public static List<UserLevelBean> getLevelList() {
        // Rebuilt whenever the list is null or empty.
        if (ListUtils.isEmpty((Collection) levelList)) {
            levelList = new ArrayList<>();
            levelList.add(new UserLevelBean("药店", 1));
            levelList.add(new UserLevelBean("诊所", 2));
            levelList.add(new UserLevelBean("连锁", 3));
            levelList.add(new UserLevelBean("商业", 4));
            levelList.add(new UserLevelBean("KA连锁", 5));
            levelList.add(new UserLevelBean("私立医疗", 6));
            levelList.add(new UserLevelBean("公立一级", 7));
            levelList.add(new UserLevelBean("公立二级", 8));
            levelList.add(new UserLevelBean("公立三级", 9));
            levelList.add(new UserLevelBean("基层医疗机构", 10));
            levelList.add(new UserLevelBean("私立社区", 11));
            levelList.add(new UserLevelBean("其他", 12));
        }
        return levelList;
    }

    /**
     * Linear search by id. For example, 3 gives the third entry, and an id outside 1 to 12 gives
     * "".
     */
    public static String getLevelName(int type) {
        List<UserLevelBean> list = getLevelList();
        for (int i = 0; i < list.size(); i++) {
            if (type == list.get(i).id) {
                return list.get(i).name;
            }
        }
        return "";
    }

    /**
     * Reverse lookup by exact name, returning 0 when nothing matches. name must not be null
     * because equals is called on it.
     */
    public static int getLevelType(String name) {
        List<UserLevelBean> list = getLevelList();
        for (int i = 0; i < list.size(); i++) {
            if ((name).equals(list.get(i).name)) {
                return list.get(i).id;
            }
        }
        return 0;
    }

    public static void setUpApp(boolean isOnce) {
        SPUtils.put(MyApp.getInstance(), "UpApp", isOnce);
    }

    public static boolean isUpApp() {
        // Defaults to true when never written. VersionManager.upData writes false after each check
        // it completes.
        return (boolean) SPUtils.get(MyApp.getInstance(), "UpApp", true);
    }

    public static void setMsgNum(int num) {
        SPUtils.put(MyApp.getInstance(), "MSG", num);
    }

    public static int getMsgNum() {
        return (int) SPUtils.get(MyApp.getInstance(), "MSG", 0);
    }

    /**
     * Overwrites the stored user with a freshly built bean, replacing the saved token, assets and
     * profile with that bean's defaults.
     */
    public static void extUser() {
        XUserBean xUserNull = new XUserBean();
        String strs = JSONTools.toJSON(xUserNull);
        SPUtils.put(MyApp.getInstance(), "User", strs);
    }

    /**
     * Always keeps the stored token and assets, overriding whatever the incoming bean holds in
     * those two fields.
     */
    public static void upUser(XUserBean bean) {
        bean.token = getToken();
        bean.assets = getUser().assets;
        String strs = JSONTools.toJSON(bean);
        SPUtils.put(MyApp.getInstance(), "User", strs);
    }

    public static void upConfig(ConfigBean bean) {
        String strs = JSONTools.toJSON(bean);
        SPUtils.put(MyApp.getInstance(), "Config", strs);
    }

    public static ConfigBean getConfig() {
        String strs = (String) SPUtils.get(MyApp.getInstance(), "Config", "");
        if (TextUtils.isEmpty(strs)) {
            return new ConfigBean();
        }
        ConfigBean info = JSONTools.fromJson(strs, ConfigBean.class);
        if (info == null) {
            return new ConfigBean();
        }
        return info;
    }

    /**
     * Replaces only the assets of the stored user.
     */
    public static void upZc(AssetsBean bean) {
        XUserBean xUserBean = getUser();
        xUserBean.assets = bean;
        String strs = JSONTools.toJSON(xUserBean);
        SPUtils.put(MyApp.getInstance(), "User", strs);
    }

    /**
     * If no usable user is stored, the token is saved on a fresh bean.
     */
    public static void setToken(String token) {
        XUserBean xUserBean = getUser();
        xUserBean.token = token;
        String strs = JSONTools.toJSON(xUserBean);
        SPUtils.put(MyApp.getInstance(), "User", strs);
    }

    /**
     * A stored user with a null token is treated as absent, so an empty bean is returned.
     */
    public static XUserBean getUser() {
        String strs = (String) SPUtils.get(MyApp.getInstance(), "User", "");
        if (TextUtils.isEmpty(strs)) {
            return new XUserBean();
        }
        XUserBean info = JSONTools.fromJson(strs, XUserBean.class);
        if (info == null) {
            return new XUserBean();
        }
        if (info.token == null) {
            return new XUserBean();
        }
        return info;
    }

    /**
     * Parses the stored JSON directly rather than through getUser. Returns "" instead of null when
     * the entry is missing, unparsable or has an empty token.
     */
    public static String getToken() {
        String strs = (String) SPUtils.get(MyApp.getInstance(), "User", "");
        if (TextUtils.isEmpty(strs)) {
            return "";
        }
        XUserBean info = JSONTools.fromJson(strs, XUserBean.class);
        if (info == null) {
            return "";
        }
        if (TextUtils.isEmpty(info.token)) {
            return "";
        }
        return info.token;
    }

    public static boolean isLogin() {
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

    /**
     * True only when logged in and the stored user_info has a non-empty username.
     */
    public static boolean isUserMsg() {
        if (!isLogin()) {
            return false;
        }
        String strs = (String) SPUtils.get(MyApp.getInstance(), "User", "");
        if (TextUtils.isEmpty(strs)) {
            return false;
        }
        XUserBean info = JSONTools.fromJson(strs, XUserBean.class);
        if (info == null) {
            return false;
        }
        if (info.user_info == null || TextUtils.isEmpty(info.user_info.username)) {
            return false;
        }
        return true;
    }
}
