/*
 * These tests cover the home screen: the server's home sections and pull to refresh, the
 * recommended feed and its paging, the popups after login, the weak-password prompt, the top menu
 * tabs and the barcode scanner. The home data is held in the index JSON in db(), and several tests
 * change it before or during a test to see the screen follow. reveal() scrolls a section into view
 * before phone.find can reach it. showToCamera() feeds a synthetic EAN-13 frame to the scanner's
 * camera.
 */
package com.tordenex.htyy;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tordenex.htyy.main.page_afront.ForgetActivity;
import com.tordenex.htyy.main.page_home.diy_room.DiyListActivity;
import com.tordenex.htyy.main.page_home.goods_list.GoodsListActivity;
import com.tordenex.htyy.main.page_min.msg.MsgActivity;
import com.tordenex.htyy.module.goods.GoodsDetailActivity;
import com.tordenex.htyy.module.hunt.HuntNewActivity;
import com.tordenex.htyy.module.qr.CaptureActivity;
import com.tordenex.htyy.module.qr.InCodeActivity;
import com.tordenex.htyy.module.qr.camera.CameraManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private JsonObject index() {
        // Holds the home-page data that the app's home requests read; tests change it in place.
        return db().root.getAsJsonObject("home").getAsJsonObject("index");
    }

    /** Logs in (closing what the home tab pops up). */
    private com.tordenex.htyy.device.Phone home() {
        return login("hyyd001", "abc123456").idle(1500);
    }

    private View byId(String id) {
        View root = phone.top().getWindow().getDecorView();
        // Lookup goes through the decor view, so it also finds views on the scroll page that are
        // off screen.
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** Scrolls the home page until the section with this id is on the screen, as a finger does. */
    private void reveal(String id) {
        View v = byId(id);
        int y = 0;
        // Adds up getTop from the view to the direct child of the NestedScrollView to get the
        // section's y offset in the scroll content. For example, a section at top 300 inside a
        // child at top 0 gives y = 300. The view must sit inside a NestedScrollView, or the climb
        // fails when it passes the root.
        for (; !(v.getParent() instanceof NestedScrollView); v = (View) v.getParent()) y += v.getTop();
        ((NestedScrollView) v.getParent()).scrollTo(0, y);
        phone.idle(500);
    }

    /** The scanner's camera: the surface comes up, then the camera delivers a frame showing this EAN-13 code. */
    private void showToCamera(String code, boolean surface) throws Exception {
        if (surface) {
            ShadowSurfaceView.FakeSurfaceHolder h = shadowOf((SurfaceView) phone.find("preview_view")).getFakeSurfaceHolder();
            // Calls surfaceCreated on every registered callback. The callbacks are copied to an
            // array first, so the loop does not walk the holder's live list.
            for (SurfaceHolder.Callback c : h.getCallbacks().toArray(new SurfaceHolder.Callback[0])) c.surfaceCreated(h);
            phone.idle(500);
        }
        // The open Camera is read from CameraManager's private field by reflection, because the
        // preview callback must be fired on that object.
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera cam = (Camera) f.get(((CaptureActivity) phone.top()).getCameraManager());
        int w = cam.getParameters().getPreviewSize().width, h = cam.getParameters().getPreviewSize().height;
        // The barcode matrix is requested h * 8 / 10 wide and w / 5 tall. For example, a 640×480
        // preview asks for 384×128.
        BitMatrix m = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, h * 8 / 10, w / 5);
        byte[] upright = new byte[w * h], frame = new byte[w * h];
        Arrays.fill(upright, (byte) 255);
        for (int r = 0; r < m.getHeight(); r++)
            for (int c = 0; c < m.getWidth(); c++) if (m.get(c, r)) upright[((w - m.getHeight()) / 2 + r) * h + (h - m.getWidth()) / 2 + c] = 0;
        // Turns the portrait buffer a quarter turn into the w-by-h landscape frame: frame row y,
        // column x takes portrait row x, column h - 1 - y.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) frame[x + y * w] = upright[x * h + h - 1 - y];
        // The greyscale bytes fill only the first w * h bytes of a preview frame, which is where a
        // YUV frame keeps its brightness plane.
        shadowOf(cam).invokePreviewCallback(frame);
        phone.idle(2500);
    }

    @Test
    public void homeTabShowsTheServersSectionsAndPullToRefreshReloads() {
        while (index().getAsJsonArray("banner").size() > 1) index().getAsJsonArray("banner").remove(1);
        home();
        assertNotNull(phone.find("中西成药"));
        assertTrue(text("qu_name1").contains("刚刚下单了"));
        reveal("home_ms_view");
        assertNotNull(phone.find("sv_time"));
        assertEquals("阿莫西林胶囊", text("tv_name"));
        assertEquals("¥6.90", text("tv_price"));
        reveal("home_group_view");
        assertEquals("周末拼团", text("view_grou_name"));
        assertEquals("¥8.50", text("grou_price"));
        reveal("home_reco_two_view");
        assertEquals("热销推荐", text("reco_title"));

        // The first app entry is removed, and after the refresh its label must be gone.
        index().getAsJsonArray("app_entry").remove(0);
        ((NestedScrollView) byId("home_banner_view").getParent().getParent().getParent()).scrollTo(0, 0);
        ((SmartRefreshLayout) byId("home_xnew_refresh")).autoRefresh();
        // The refresh brings the advert popup back, so it is closed before checking the page.
        phone.idle(4000).tap("pop_adv_cha");
        assertNull(phone.find("中西成药"));
        phone.tap("中药饮片").idle(2000);
        assertTop(GoodsListActivity.class);
        assertEquals("中药饮片", text("tv_title_center"));
        assertNotNull(phone.find("黄芪饮片"));
        phone.back();
        phone.tap("iv_img").idle(2000);
        assertTop(DiyListActivity.class);
    }

    @Test
    public void recommendedFeedStartsOnTheHighlightedTabAndLoadsTheNextPage() {
        home();
        reveal("home_tjgoods_view");
        // 猜您喜欢 (highlighted) puts the categories the user orders from first; 热销商品 is by sales alone
        assertEquals("复方氨酚烷胺片", text("home_but_name"));
        phone.tap("热销商品").idle(2000);
        reveal("home_tjgoods_view");
        assertEquals("医用外科口罩", text("home_but_name"));
        RecyclerView feed = (RecyclerView) byId("tjbut_re");
        // The first page has one extra item besides its 20 goods.
        assertEquals(1 + 20, feed.getAdapter().getItemCount());
        ((SmartRefreshLayout) byId("home_xnew_refresh")).autoLoadMore();
        phone.idle(3000);
        int onSale = 0;
        for (JsonElement g : db().root.getAsJsonArray("goods")) if (g.getAsJsonObject().get("goodsStatus").getAsInt() == 1) onSale++;
        // After one load more, the feed holds every goods entry whose goodsStatus is 1, plus the
        // same extra item.
        assertEquals(1 + onSale, feed.getAdapter().getItemCount());

        phone.tap("home_but_name").idle(2000);
        assertTop(GoodsDetailActivity.class);
    }

    @Test
    public void homePopupsShowTheServersAdsAndTheAccountManager() {
        signIn("hyyd001", "abc123456").idle(1500);
        assertEquals("新人礼包", text("pop_rpg_title"));
        // Showing the activity popup stores today's date on the user as activityPopSeen.
        assertEquals(db().userByName("hyyd001").get("activityPopSeen").getAsString(), java.time.LocalDate.now().toString());
        assertNotNull(phone.find("pop_adv_img"));
        assertNotNull(phone.find("home_dfc_img"));
        // Closes the advert, then dismisses the account-manager card and confirms, so that the
        // next popup in line appears.
        phone.tap("pop_adv_cha").tap("view_kf_clear").tap("simple_dlg_clear");
        phone.tap("home_fc_ok");
        assertEquals("刘敏", text("view_kf_name"));
        assertEquals("13600002222", text("view_kf_phone"));
        phone.tap("view_kf_clear");
        // Waits past the weak-password prompt's delay; with this user's password, no prompt may
        // appear.
        phone.idle(9500);
        assertNull(phone.find("立即修改"));
        phone.tap("home_dfc_img").idle(1500);
        assertTop(DiyListActivity.class);
    }

    @Test
    public void weakPasswordPromptLeadsToThePasswordScreen() {
        // The stored password is changed to one the check treats as too simple, and login uses the
        // same value.
        db().userByName("hyyd001").addProperty("password", "12345678");
        login("hyyd001", "12345678").idle(9500);
        assertTrue(text("simple_dlg_context").contains("密码过于简单"));
        phone.tap("立即修改").idle(1500);
        assertTop(ForgetActivity.class);
    }

    @Test
    public void leavingTheMainScreenBeforeTheWeakPasswordPromptDoesNotCrash() {
        db().userByName("hyyd001").addProperty("password", "12345678");
        login("hyyd001", "12345678").back();
        // Back leaves the main screen with no activity left on top; the idle below must then run
        // without throwing.
        assertNull(phone.top());
        // the prompt comes 9 s after the check's answer, when the home fragment is gone
        phone.idle(9500);
    }

    @Test
    public void topMenuTabsShowTheirGoodsLists() {
        home();
        // Every app_top_menu entry's NAME is shown as a tab.
        for (JsonElement e : index().getAsJsonArray("app_top_menu")) assertNotNull(phone.find(e.getAsJsonObject().get("NAME").getAsString()));
        phone.tap("感冒呼吸").idle(2500);
        assertNotNull(phone.find("复方氨酚烷胺片"));
        assertNull(phone.find("阿莫西林胶囊"));
        phone.tap("常备药").idle(2500);
        assertNotNull(phone.find("阿莫西林胶囊"));
        phone.tap("限时秒杀").idle(2500);
        // The flash-sale tab's list shows a special-price title on its rows.
        assertEquals("特价", text("regmn_tj_title"));
        assertNotNull(phone.find("感冒灵颗粒"));
    }

    @Test
    public void scannedBarcodeOpensItsGoodsAndAnUnknownOneShowsTheMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home().tap("btn_qr").idle(1500);
        assertTop(CaptureActivity.class);
        // The first code matches no goods and gives the message dialog. The second call skips
        // surfaceCreated because the surface is already up.
        showToCamera("6901234567885", true);
        assertEquals("未查询到条形码6901234567885对应的商品", text("simple_dlg_context"));
        phone.tap("simple_dlg_ok");
        showToCamera("6901234567014", false);
        assertTop(GoodsListActivity.class);
        assertEquals("扫描结果", text("tv_title_center"));
        assertEquals("感冒灵颗粒", text("regmn_name"));
    }

    @Test
    public void typedBarcodeMustHave8Or13Digits() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home().tap("btn_qr").idle(1500).tap("tv_btn_code").idle(1000);
        assertTop(InCodeActivity.class);
        phone.tap("tv_btn_sure");
        assertEquals("请输入条形码", ShadowToast.getTextOfLatestToast());
        // Nine digits are rejected with the format toast, and the screen stays open.
        phone.type("et_code", "690123456").tap("tv_btn_sure");
        assertEquals("请输入正确的8位或13位条形码", ShadowToast.getTextOfLatestToast());
        assertTop(InCodeActivity.class);
        // A valid 13-digit code opens the list of matching goods.
        phone.type("et_code", "6901234567892").tap("tv_btn_sure").idle(2500);
        assertTop(GoodsListActivity.class);
        assertEquals("阿莫西林胶囊", text("regmn_name"));
    }

    @Test
    public void searchAndMessageButtonsOpenTheirScreens() {
        home().tap("ll_btn_search").idle(1500);
        assertTop(HuntNewActivity.class);
        phone.back().tap("btn_msg").idle(1500);
        assertTop(MsgActivity.class);
        assertNotNull(phone.find("资质即将过期提醒"));
    }
}
