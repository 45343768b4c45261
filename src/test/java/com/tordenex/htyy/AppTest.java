package com.tordenex.htyy;

import android.app.Activity;

import com.enjoy.xbase.tools.SPUtils;
import com.tordenex.htyy.device.Keyboard;
import com.tordenex.htyy.device.Phone;
import com.tordenex.htyy.server.Db;
import com.tordenex.htyy.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Each test: the backend stand-in on a free port with fresh data, the app pointed at it, and the device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = Keyboard.class)
public abstract class AppTest {
    protected Phone phone;

    @Before
    public void startServer() throws Exception {
        Server.start(0);
        System.setProperty("htyy.api", Server.baseUrl());
        phone = new Phone();
    }

    @After
    public void stopServer() {
        Server.stop();
    }

    protected Db db() {
        return Server.db();
    }

    /** Starts the app with the consent given before and logs in through the login screen; what the home pops up stays. */
    protected Phone signIn(String user, String password) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        phone.boot().idle(2500);
        phone.type("login_phone", user).type("login_pass", password).tap("checkbox").tap("login_ok").idle(2500);
        return phone;
    }

    /** As signIn, then closes what the home pops up over the screen. */
    protected Phone login(String user, String password) {
        signIn(user, password);
        return closeHomePopups();
    }

    /** Closes what the home pops up over the screen (the ad, the red packet, the licence reminder), as a user does. */
    protected Phone closeHomePopups() {
        for (int i = 0; i < 6; i++) {
            for (String close : new String[]{"pop_adv_cha", "view_kf_clear"}) if (phone.find(close) != null) phone.tap(close);
            if (phone.find("资质到期提醒") != null) phone.tap("simple_dlg_clear");
            phone.idle(200);
        }
        return phone;
    }

    /** Declines the cart red packet that the cart offers in a dialog over it, when it does. */
    protected Phone decline() {
        if (phone.find("购物车红包") != null) phone.tap("取消");
        return phone;
    }

    protected void assertTop(Class<? extends Activity> expected) {
        assertEquals(expected, phone.top() == null ? null : phone.top().getClass());
    }
}
