/*
 * Checks the mine tab and the screens under it for user hyyd001: profile and assets, settings,
 * addresses, qualifications with an image upload, messages, feedback and demands, goods documents,
 * and order lists. Each test logs in through mine, or through signIn when the login popups must be
 * answered one by one. It then taps through by view id or visible text. Results are compared with
 * the user's records in the test database, the clipboard, SPUtils or UserTool. The dump rule
 * prints the screen text when a test fails, and show scrolls a settings row into view before it is
 * tapped.
 */
package com.tordenex.htyy;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.enjoy.xbase.tools.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordenex.htyy.device.Phone;
import com.tordenex.htyy.main.page_afront.LoginActivity;
import com.tordenex.htyy.main.page_home.chongz_order.ChongzOrderActivity;
import com.tordenex.htyy.main.page_min.address.AddressShowActivity;
import com.tordenex.htyy.main.page_min.coupon_order.CouponOrderActivity;
import com.tordenex.htyy.main.page_min.information.InformationActivity;
import com.tordenex.htyy.main.page_min.msg.MsgActivity;
import com.tordenex.htyy.main.page_min.msg.detail.DemandDetailActivity;
import com.tordenex.htyy.main.page_min.msg.detail.NoticeDetailActivity;
import com.tordenex.htyy.main.page_min.qual.QualActivity;
import com.tordenex.htyy.main.page_min.qual.QualAddActivity;
import com.tordenex.htyy.main.page_min.set.SetActivity;
import com.tordenex.htyy.main.page_min.win_list.WinListActivity;
import com.tordenex.htyy.manage.UserTool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    private JsonObject user() {
        return db().userByName("hyyd001");
    }

    private Phone mine() {
        return login("hyyd001", "abc123456").tap("view_bottombar_mine").idle(2000);
    }

    @Rule
    public TestWatcher dump = new TestWatcher() {
        @Override
        protected void failed(Throwable e, Description d) {
            // Runs only for a failing test, putting the visible text in the test output.
            System.out.println(phone.screen());
        }
    };

    /** Scrolls the top screen until the view with this id name is on it, as a finger would. */
    private Phone show(String id) {
        // The id is resolved by name from the app's resources; an unknown name gives 0, v is then
        // null, and the next line throws.
        View v = phone.top().findViewById(phone.top().getResources().getIdentifier(id, "id", phone.top().getPackageName()));
        // Passing true asks for the scroll without animation, so the row is in place after the
        // short idle.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return phone.idle(100);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void mineTabShowsUserAssetsMenusAndUnreadBadge() {
        mine();
        assertEquals("惠宜大药房(江汉店)", text("min_name"));
        assertEquals("药店", text("min_type"));
        // The two amounts are looked up as visible text, not by view id.
        assertNotNull(phone.find("1260.50"));
        assertNotNull(phone.find("12.00"));
        // messages 2, 3 (system) and 4 (reply) are unread; a slow machine answers later (waits at most 10 s)
        for (int i = 0; i < 20 && UserTool.getMsgNum() != 3; i++) phone.idle(500);
        // After at most twenty 500 ms waits the count must be exactly 3.
        assertEquals(3, UserTool.getMsgNum());
        assertNotNull(phone.find("商品资料"));
        phone.tap("中奖记录").idle(1500);
        assertTop(WinListActivity.class);
        assertNotNull(phone.find("电子体温计"));
    }

    @Test
    public void settingsKeepTheContactNumberSaveQqAndCopyTheCode() {
        mine().tap("设置").idle(1500);
        assertTop(SetActivity.class);
        assertEquals("hyyd001", text("set_name"));
        // The contact number is shown masked, yet the stored value checked at the end stays
        // unmasked.
        assertEquals("138****0001", text("set_lxfs"));
        phone.type("set_qq", "99887766").tap("set_tjm_fz");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the code HY1001 on the system clipboard as the first item of the primary
        // clip.
        assertEquals("HY1001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        show("set_bbh_lyout").tap("set_bbh_lyout").idle(1000);
        assertEquals("已经是最新版本，无需更新", ShadowToast.getTextOfLatestToast());
        // Only after leaving the screen does contact hold the typed set_qq value.
        phone.back().idle(1000);
        JsonObject contact = user().getAsJsonObject("contact");
        assertEquals("99887766", contact.get("qq").getAsString());
        assertEquals("13800000001", contact.get("contact_number").getAsString());
    }

    @Test
    public void settingsShowAddressesSwitchRecommendationAndLogOut() {
        mine().tap("设置").idle(1500).tap("set_shdz_lyout").idle(1000);
        assertTop(AddressShowActivity.class);
        assertNotNull(phone.find("李店长"));
        phone.back();
        show("set_xx_lyout").tap("set_xx_lyout").idle(800).tap("dxts_switch");
        // Turning dxts_switch on stores 1 under dxts; 0 is what SPUtils returns when nothing is
        // stored.
        assertEquals(1, SPUtils.get(RuntimeEnvironment.getApplication(), "dxts", 0));
        phone.back();
        show("set_out").tap("set_out").idle(2500);
        assertTop(LoginActivity.class);
        // Logging out both opens LoginActivity and clears UserTool's logged-in state.
        assertFalse(UserTool.isLogin());
    }

    @Test
    public void qualificationsListAndUploadReachTheServer() throws Exception {
        // Answering the licence popup with 稍后处理 still records today as the day it was confirmed.
        signIn("hyyd001", "abc123456").idle(1500).tap("pop_adv_cha").tap("view_kf_clear").tap("稍后处理").idle(800);
        phone.tap("view_bottombar_mine").idle(2000);
        assertEquals(LocalDate.now().toString(), user().get("licenceConfirmed").getAsString());
        phone.tap("我的资质").idle(1500);
        assertTop(QualActivity.class);
        // The stored licence expired ten days before today; dates are computed from
        // LocalDate.now() so the test holds on any day.
        assertNotNull(phone.find("已过期 " + LocalDate.now().minusDays(10)));
        phone.tap("qual_next");
        assertEquals("请先阅读并勾选《资质隐私协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) phone.find("checkbox_zz")).setChecked(true);
        phone.idle(1000).tap("qual_next").idle(1500);
        assertTop(QualAddActivity.class);

        phone.tap("qai_add");
        File png = File.createTempFile("qual", ".png");
        // The temporary file begins with the four PNG signature bytes 0x89 P N G.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Activity add = phone.top();
        // receiveResult answers the screen's pending image-picker intent with RESULT_OK and the
        // file's URI, as a gallery would.
        shadowOf(add).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        phone.idle(1500).tap("qa_submit").idle(1500);
        JsonObject lic = user().getAsJsonArray("licences").get(0).getAsJsonObject();
        assertEquals(2, lic.get("state").getAsInt());
        assertEquals(2, lic.getAsJsonArray("pictures").size());
        // Submitting stores the licence with state 2 and two pictures, the second being a path
        // under /uploads/.
        assertTrue(lic.getAsJsonArray("pictures").get(1).getAsString().contains("/uploads/"));
    }

    @Test
    public void messagesShowNoticesAndRepliesAndMarkThemRead() {
        mine().tap("min_msg").idle(1500);
        assertTop(MsgActivity.class);
        phone.tap("五一假期配送安排").idle(1200);
        assertTop(NoticeDetailActivity.class);
        // The check is on the array's text, so any entry containing the digit 2 satisfies it.
        assertTrue(user().getAsJsonArray("readMessages").toString().contains("2"));
        phone.back().tap("msg_tab_gg").idle(1500);
        assertNotNull(phone.find("春季药品采购节"));
        phone.tap("msg_tab_qg").idle(1500).tap("tv_name").idle(1200);
        assertTop(DemandDetailActivity.class);
        assertNotNull(phone.find("您求购的品种已上架。"));
        assertTrue(user().getAsJsonArray("readMessages").toString().contains("4"));
    }

    @Test
    public void feedbackAndDemandRefuseEmptyTextAndPost() {
        JsonArray feedbacks = user().getAsJsonArray("feedbacks");
        int n = feedbacks.size();
        mine().tap("反馈").idle(1000).tap("fb_submit");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // feedbacks is the array held in the database, so its size n before posting is the index
        // of the new entry.
        assertEquals(n, feedbacks.size());
        phone.type("fb_content", "希望增加夜间配送").idle(1000).tap("fb_submit").idle(1000);
        assertEquals("希望增加夜间配送", feedbacks.get(n).getAsJsonObject().get("content").getAsString());

        phone.tap("我的求购").idle(1500).tap("发布求购").tap("da_submit");
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        // The demand is stored with quantity 50 and also shows in the list.
        phone.type("da_name", "布洛芬缓释胶囊").type("da_num", "50").idle(1000).tap("da_submit").idle(1500);
        JsonArray list = user().getAsJsonArray("proposals");
        assertEquals(50, list.get(list.size() - 1).getAsJsonObject().get("quantity").getAsInt());
        assertNotNull(phone.find("布洛芬缓释胶囊"));
    }

    @Test
    public void goodsDocumentsSearchAndOpenTheBatchList() {
        mine().tap("商品资料").idle(1500);
        assertTop(InformationActivity.class);
        assertNotNull(phone.find("罗红霉素片"));
        phone.type("info_search_edt", "阿莫西林").tap("info_search_img").idle(1500);
        // Searching filters the list, so goods that do not match the query disappear.
        assertNull(phone.find("罗红霉素片"));
        phone.tap("阿莫西林胶囊").idle(1500);
        assertNotNull(phone.find("阿莫西林胶囊 检验报告"));
    }

    @Test
    public void couponPackageAndRechargeOrdersFromTheServer() {
        mine().tap("券包订单").idle(1500);
        assertTop(CouponOrderActivity.class);
        assertNotNull(phone.find("订单编号: QB202504150001"));
        phone.back().tap("充值订单").idle(1500);
        assertTop(ChongzOrderActivity.class);
        // Both order lists show their order numbers as stored on the server.
        assertNotNull(phone.find("订单编号: CZ202505180002"));
    }
}
