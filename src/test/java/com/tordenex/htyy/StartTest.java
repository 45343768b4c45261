/*
 * Covers start-up: the consent popup on the splash screen, the start_pop preference that skips it,
 * routing to login or main by the saved token, logging out, the main tabs with the cart badge, and
 * the update dialog driven by the appInfo versions in the data. Several tests boot twice to check
 * what a relaunch keeps from preferences, the saved token and the data.
 */
package com.tordenex.htyy;

import android.widget.TextView;

import com.enjoy.xbase.tools.SPUtils;
import com.google.gson.JsonObject;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_afront.LoginActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.ui.activits.DiaLogActivtiy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void consentDeclinedEndsTheApp() {
        // Declining consent leaves no activity and writes no start_pop preference, so the popup
        // shows again next time.
        phone.boot().idle(1500);
        assertNotNull(phone.find("splash_pop_yes"));
        phone.tap("splash_pop_no");
        assertNull(phone.top());
        assertFalse(SPUtils.contains(RuntimeEnvironment.getApplication(), "start_pop"));
    }

    @Test
    public void backOnTheSplashEndsTheAppAndNothingOpensAfter() {
        // Consent stored in advance skips the popup, so back on the splash screen ends the app
        // before it routes anywhere.
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        phone.boot().back().idle(2500);
        assertNull(phone.top());
    }

    @Test
    public void consentAcceptedIsRememberedAndLeadsToLogin() {
        phone.boot().idle(1500).tap("splash_pop_yes").idle(2500);
        assertTop(LoginActivity.class);
        // The second boot finds consent stored and goes to login without the popup.
        phone.boot().idle(1500);
        assertNull(phone.find("splash_pop_yes"));
        phone.idle(2500);
        assertTop(LoginActivity.class);
    }

    @Test
    public void savedTokenGoesToMainAndExpiredTokenBackToLogin() {
        login("hyyd001", "abc123456");
        assertTop(MainActivity.class);
        assertNotNull(UserTool.getToken());

        // With the saved token still valid, a relaunch goes straight to main.
        phone.boot().idle(3500);
        assertTop(MainActivity.class);

        // Revoking the user's tokens in the data makes the next boot's token check fail; the app
        // returns to login and reports no login.
        db().revokeTokens(db().userByName("hyyd001").get("id").getAsInt());
        phone.boot().idle(4000);
        assertTop(LoginActivity.class);
        assertFalse(UserTool.isLogin());
    }

    @Test
    public void logOutFromTheSettingsReturnsToLogin() {
        login("hyyd001", "abc123456");
        String token = UserTool.getToken();
        phone.tap("view_bottombar_mine").idle(2000).tap("设置").idle(1500).tap("set_out").idle(2500);
        assertTop(LoginActivity.class);
        assertFalse(UserTool.isLogin());
        // Logging out also removes the token on the server side: byToken no longer finds it.
        assertNull(db().byToken(token));
    }

    @Test
    public void mainTabsSwitchAndTheCartBadgeFollowsTheCart() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        // The cart badge is absent while the cart is empty and reads 1 after one item is added
        // from the category tab.
        assertNull(phone.find("bott_cart_num"));
        phone.tap("view_bottombar_cate").idle(1500);
        assertNotNull(phone.find(db().root.getAsJsonArray("categories").get(0).getAsJsonObject().get("name").getAsString()));

        phone.tap("cate_add").idle(1500).tap("adp_ok").idle(2000);
        assertEquals(1, user.getAsJsonArray("cart").size());
        assertEquals("1", ((TextView) phone.find("bott_cart_num")).getText().toString());

        phone.tap("view_bottombar_mine").idle(2000);
        assertNotNull(phone.find(user.get("business_name").getAsString()));
        assertNull(phone.find("cal_name"));
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        JsonObject info = db().root.getAsJsonObject("appInfo");
        // newVersion 2 alone gives the optional dialog with its later button.
        info.addProperty("newVersion", 2);
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        phone.boot().idle(4000);
        assertTop(DiaLogActivtiy.class);
        assertNotNull(phone.find("以后再说"));
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdate() {
        JsonObject info = db().root.getAsJsonObject("appInfo");
        // Raising minVersion to 2 removes the later button, and back does not close the dialog.
        info.addProperty("newVersion", 3);
        info.addProperty("minVersion", 2);
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        phone.boot().idle(4000);
        assertTop(DiaLogActivtiy.class);
        assertNull(phone.find("以后再说"));
        phone.back();
        assertTrue(phone.top() instanceof DiaLogActivtiy);
    }
}
