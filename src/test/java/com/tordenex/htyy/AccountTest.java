/*
 * Drives the account screens through Phone against the test server. The flows covered are password
 * and SMS login, three-step registration, password reset and change, changing the bound phone,
 * WeChat login with bound and unbound identities, switching members, and cancelling the account.
 * Each refused input is checked through the latest toast, and each result is confirmed both on
 * screen and in the server's Db records. SMS codes are read from Db after they are sent, so no
 * test has to guess them.
 */
package com.tordenex.htyy;

import android.widget.TextView;

import com.enjoy.xbase.tools.SPUtils;
import com.google.gson.JsonObject;
import com.tordenex.htyy.device.Phone;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_afront.ForgetActivity;
import com.tordenex.htyy.main.page_afront.LoginActivity;
import com.tordenex.htyy.main.page_afront.LoginBindActivity;
import com.tordenex.htyy.main.page_afront.register.Register1Activity;
import com.tordenex.htyy.main.page_afront.register.Register2Activity;
import com.tordenex.htyy.main.page_afront.register.Register3Activity;
import com.tordenex.htyy.main.page_afront.replace.Replace1Activity;
import com.tordenex.htyy.main.page_min.set.SetActivity;
import com.tordenex.htyy.main.page_min.set.user_msg.clear_user.ClearXUserActivity;
import com.tordenex.htyy.main.page_min.switch_user.SwitchActivity;
import com.tordenex.htyy.manage.UserTool;
import com.tordenex.htyy.tools.NoDoubleClickListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /**
     * Reads only the most recent toast, so each check must come right after the action that raised
     * it.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Assumes the view with that id or text is a TextView; if find gives null, getText throws.
     */
    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The app started with the consent given, on the login page. */
    private void toLogin() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "start_pop", "ok");
        // idle(2500) gives the app time to get from launch to the login screen before assertTop.
        phone.boot().idle(2500);
        assertTop(LoginActivity.class);
    }

    private void toSettings() {
        // Popups are closed first so that the taps on the bottom bar and on the settings entry
        // reach their targets.
        closeHomePopups().tap("view_bottombar_mine").idle(2000).tap("设置").idle(1500);
        assertTop(SetActivity.class);
    }

    /** Taps a button that drops taps coming within 800 ms of the last one, and waits that long. */
    private Phone tapOnce(String id) {
        return phone.tap(id).idle(NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
    }

    @Test
    public void passwordLoginRefusesMistakesAndRemembersTheAccount() {
        toLogin();
        // The empty form is refused in a fixed order: account first, then password, then the
        // unticked agreement. tapOnce keeps each tap outside the repeated-tap window.
        tapOnce("login_ok");
        assertEquals("请输入账户", toast());
        phone.type("login_phone", "hyyd001");
        tapOnce("login_ok");
        assertEquals("请输入密码", toast());
        phone.type("login_pass", "wrong1");
        tapOnce("login_ok");
        assertEquals("请认真阅读用户协议", toast());
        // Both boxes are ticked before the wrong password goes to the server, so the next refusal
        // comes from the server.
        phone.tap("checkbox").tap("checkbox_mm");
        tapOnce("login_ok").idle(700);
        assertEquals("账号或密码错误", toast());
        assertTop(LoginActivity.class);

        // A plain tap is enough here, because the previous tapOnce plus idle(700) has already
        // passed the window.
        phone.type("login_pass", "abc123456").tap("login_ok").idle(2500);
        assertTop(MainActivity.class);
        assertEquals("hyyd001", UserTool.getUser().user_info.username);

        toSettings();
        // Logging out returns to login with the remembered account and password filled in.
        phone.tap("set_out").idle(2500);
        assertTop(LoginActivity.class);
        assertFalse(UserTool.isLogin());
        assertEquals("hyyd001", text("login_phone"));
        assertEquals("abc123456", text("login_pass"));

        // With "remember" unticked, the next login keeps no password on the phone.
        phone.tap("checkbox").tap("checkbox_mm").tap("login_ok").idle(2500);
        assertTop(MainActivity.class);
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "Pass", ""));
    }

    @Test
    public void smsCodeLoginWithTheCodeTheServerSent() {
        toLogin();
        // The ten-digit number is refused before any code is sent. idle(800) then passes the
        // repeated-tap window, so the second tap on login_fscode counts.
        phone.tap("手机号登录").type("login_phone", "1390000000").tap("login_fscode");
        assertEquals("请填写正确的手机号码", toast());
        phone.idle(800).type("login_phone", "13900000002").tap("login_fscode").idle(1000);
        assertEquals("发送成功", toast());
        String code = db().smsCode("13900000002");
        // Picks a code sure to be wrong: 111111 when the real code is 000000, otherwise 000000.
        phone.type("login_pass", code.equals("000000") ? "111111" : "000000").tap("checkbox");
        tapOnce("login_ok").idle(700);
        assertEquals("验证码错误", toast());
        phone.type("login_pass", code).tap("login_ok").idle(2500);
        assertTop(MainActivity.class);
        // The user loaded after login is the account that owns this number in the server data.
        assertEquals("ktzs01", UserTool.getUser().user_info.username);
    }

    @Test
    public void registerInThreeStepsThenTheQualificationsOfTheType() {
        toLogin();
        phone.tap("login_register").idle(500);
        assertTop(Register1Activity.class);
        phone.type("register_phone", "13700000009").tap("register_fscode").idle(1000);
        assertEquals("发送成功", toast());
        // abcdefg has letters only, so step one refuses it before any request.
        phone.type("register_code", db().smsCode("13700000009")).type("register_pass", "abcdefg");
        tapOnce("register_ok");
        assertEquals("密码必须同时包含英文数字", toast());
        phone.type("register_pass", "abc12345").tap("checkbox").tap("register_ok").idle(1500);
        assertTop(Register2Activity.class);

        phone.type("reg2_yhm", "newshop01").type("reg2_qymc", "新开药房");
        tapOnce("reg2_ok");
        assertEquals("请选择用户类型", toast());
        phone.tap("reg2_yhlx").idle(500).tap("诊所").idle(500);
        assertEquals("诊所", text("reg2_yhlx"));
        // The address picker has three levels, and each needs time to load its list. The field
        // then shows the three choices joined by spaces.
        phone.tap("reg2_shdz").idle(1000).tap("湖北省").idle(1000).tap("武汉市").idle(1000).tap("江汉区").idle(500);
        assertEquals("湖北省 武汉市 江汉区", text("reg2_shdz"));
        phone.type("reg2_xxshdz", "解放大道1号").tap("reg2_ok").idle(2000);

        // The server record gathers both steps: phone and password from step one, and user type
        // and district from step two.
        JsonObject u = db().userByName("newshop01");
        assertEquals("13700000009", u.get("mobile").getAsString());
        assertEquals("abc12345", u.get("password").getAsString());
        assertEquals(2, u.get("type").getAsInt());
        assertEquals(420103, u.get("district").getAsInt());
        assertTop(Register3Activity.class);
        assertEquals("newshop01", text("tv_name"));
        // Step three lists the licences for the chosen type. Tapping the other type swaps in that
        // type's licence.
        assertNotNull(phone.find("医疗机构执业许可证"));
        assertNull(phone.find("药品经营许可证"));
        phone.tap("药店").idle(500);
        assertNotNull(phone.find("药品经营许可证"));
        // The home button leaves registration already logged in as the new account.
        phone.tap("reg3_home").idle(2500);
        assertTop(MainActivity.class);
        assertEquals("newshop01", UserTool.getUser().user_info.username);
    }

    @Test
    public void forgottenPasswordThenChangedFromSettings() {
        toLogin();
        phone.tap("login_forgetpsd").idle(500);
        assertTop(ForgetActivity.class);
        phone.type("forget_phone", "13800000001").tap("forget_fscode").idle(1000);
        assertEquals("发送成功", toast());
        // Two different passwords are refused on the device before the server is asked.
        phone.type("forget_code", db().smsCode("13800000001")).type("forget_psd", "newpass1").type("forget_psd2", "newpass2");
        tapOnce("forget_ok");
        assertEquals("两次输入的密码不一致", toast());
        phone.type("forget_psd2", "newpass1").tap("forget_ok").idle(1500);
        assertEquals("密码修改成功", toast());
        assertTop(LoginActivity.class);
        // The reset goes by phone number, but it changes the password of the account that holds
        // that number.
        assertEquals("newpass1", db().userByName("hyyd001").get("password").getAsString());

        phone.type("login_phone", "hyyd001").type("login_pass", "newpass1").tap("checkbox").tap("login_ok").idle(2500);
        assertTop(MainActivity.class);
        toSettings();
        // From settings the same reset screen opens with the account's phone already filled in.
        phone.tap("set_pass_lyout").idle(500);
        assertTop(ForgetActivity.class);
        assertEquals("13800000001", text("forget_phone"));
        phone.tap("forget_fscode").idle(1000);
        phone.type("forget_code", db().smsCode("13800000001")).type("forget_psd", "other22").type("forget_psd2", "other22").tap("forget_ok").idle(1500);
        assertEquals("密码修改成功", toast());
        assertEquals("other22", db().userByName("hyyd001").get("password").getAsString());
    }

    @Test
    public void changeTheBoundPhoneAfterCheckingTheOldOne() {
        login("hyyd001", "abc123456");
        toSettings();
        phone.tap("set_phone_lyout").idle(1500);
        assertTop(Replace1Activity.class);
        // The current number is shown with its middle four digits masked.
        assertEquals("138****0001", text("replace_phone"));
        phone.tap("replace_fscode").idle(1000);
        String code = db().smsCode("13800000001");
        // Uses the same wrong-code choice as the SMS login, here for the check of the old number.
        phone.type("replace_code", code.equals("000000") ? "111111" : "000000");
        tapOnce("replace_ok").idle(700);
        assertEquals("验证码错误", toast());
        phone.type("replace_code", code).tap("replace_ok").idle(1500);
        // Once the old number checks out, the screen reuses its phone and code fields for the new
        // number and changes its tip.
        assertEquals("请输入新的手机号码", text("replace_tip"));

        phone.type("replace_phone", "13700000005").tap("replace_fscode").idle(1000);
        phone.type("replace_code", db().smsCode("13700000005")).tap("replace_ok").idle(2000);
        assertEquals("手机号更换成功", toast());
        assertTop(SetActivity.class);
        assertEquals("13700000005", db().userByName("hyyd001").get("mobile").getAsString());
    }

    @Test
    public void wechatLoginWithABoundWechatReachesMainAsItsAccount() {
        toLogin();
        tapOnce("login_wx");
        // WeChat login also needs the agreement ticked first.
        assertEquals("请认真阅读用户协议", toast());
        // An empty answer from wx is expected to reach WXEntryActivity as a cancel, which leaves
        // the login screen in place.
        phone.tap("checkbox").tap("login_wx").wx("").idle(500);
        assertEquals("已取消微信登录", toast());
        assertTop(LoginActivity.class);
        // The server answers this identity with code 200, so WXEntryActivity stores the token and
        // login reaches main.
        phone.wx("wx_bound_01").idle(2500);
        assertTop(MainActivity.class);
        assertEquals("hyyd002", UserTool.getUser().user_info.username);
    }

    @Test
    public void wechatLoginWithAnUnboundWechatThenTheBindScreenBindsAnAccount() {
        toLogin();
        // An identity with no account gets code 202, so WXEntryActivity opens the bind screen.
        phone.tap("checkbox").tap("login_wx").wx("wx_new_01").idle(1000);
        assertTop(LoginBindActivity.class);
        phone.type("et_account", "ktzs01").type("et_psd", "wrong");
        phone.tap("tv_btn_login").idle(1500);
        assertEquals("账号或密码错误", toast());
        phone.type("et_psd", "kang2024").tap("tv_btn_login").idle(2500);
        assertTop(MainActivity.class);
        // Binding stores the identity's openid on the chosen account and then logs into that
        // account.
        assertEquals("oWxNew01", db().userByName("ktzs01").getAsJsonObject("wechat").get("openid").getAsString());
        assertEquals("ktzs01", UserTool.getUser().user_info.username);

        // The second binding screen (page_min.bind_wx), which nothing opens yet, reads its two boxes too.
        com.tordenex.htyy.main.page_min.bind_wx.LoginBindActivity.start(phone.top(), "{\"openid\":\"oWxNew02\"}");
        phone.idle(1000).type("et_account", "ktzs01").tap("tv_btn_login");
        assertEquals("请输入密码", toast());
    }

    @Test
    public void switchToTheOtherMemberOfThePhone() {
        login("hyyd001", "abc123456");
        // The member switcher is opened from the mine tab.
        phone.tap("view_bottombar_mine").idle(2000).tap("切换会员").idle(1500);
        assertTop(SwitchActivity.class);
        // The switcher first shows the current member's name and masked phone.
        assertEquals("惠宜大药房(江汉店)", text("tv_name"));
        assertEquals("138****0001", text("tv_phone"));
        phone.tap("惠宜大药房(武昌店)").idle(3000);
        assertTop(MainActivity.class);
        assertEquals("hyyd002", UserTool.getUser().user_info.username);
        // The new token belongs to server user id 2, so the switch changed the server session and
        // not only the screen.
        assertEquals(2, db().byToken(UserTool.getToken()).get("id").getAsInt());
    }

    @Test
    public void cancelTheAccountNeedsTheNoticeAndEndsItsLogins() {
        login("hyyd001", "abc123456");
        toSettings();
        phone.tap("ll_clear").idle(500);
        assertTop(ClearXUserActivity.class);
        // Without the notice ticked the request is never sent, and the server record stays
        // unmarked.
        tapOnce("zx_ok");
        assertEquals("请认真阅注意事项", toast());
        assertFalse(db().userByName("hyyd001").has("cancelled"));
        phone.tap("zx_checkbox").tap("zx_ok").idle(2500);
        assertTop(LoginActivity.class);
        // Cancelling marks the record, logs the user out and returns to login.
        assertTrue(db().userByName("hyyd001").has("cancelled"));
        assertFalse(UserTool.isLogin());

        phone.type("login_phone", "hyyd001").type("login_pass", "abc123456").tap("checkbox").tap("login_ok").idle(1500);
        // A later password login to the cancelled account is refused, and the app stays on login.
        assertEquals("该账号已注销", toast());
        assertTop(LoginActivity.class);
    }
}
