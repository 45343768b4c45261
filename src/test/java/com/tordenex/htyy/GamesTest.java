/*
 * These tests cover points exchanges, red packets, the packet rain, the browsing gift, the prize
 * wheel and a few other screens. Each screen is reached by passing an in-app link path to
 * SkipTools.skipNative. The tests then compare the screen with the user's JSON in db(): assets,
 * coupons, prizes and the plays counters. Several tests read a user object fetched before the UI
 * acts, so their checks rely on the database changing that same object in place.
 */
package com.tordenex.htyy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordenex.htyy.cnzlqp15.Ayloed3Activity;
import com.tordenex.htyy.cnzlqp15.Ceeelb1Activity;
import com.tordenex.htyy.main.page_home.red_lucky.RedLuckyActivity;
import com.tordenex.htyy.main.page_home.red_lucky.quee.RedyMarqueeView;
import com.tordenex.htyy.main.page_home.talks.TalksActivity;
import com.tordenex.htyy.main.page_home.wheel.WheelActivity;
import com.tordenex.htyy.tools.SkipTools;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Points exchanges, red packets and games, opened by the in-app links that home ads carry. */
public class GamesTest extends AppTest {

    private void open(String link) {
        // Opens the link from whatever screen is on top, with null as the third argument. It then
        // waits 2.5 s for the target screen to load.
        SkipTools.skipNative(phone.top(), link, null);
        phone.idle(2500);
    }

    private static double asset(JsonObject user, String key) {
        // Gson's getAsDouble also parses a number stored as a string, which the 50-point case
        // below relies on.
        return user.getAsJsonObject("assets").get(key).getAsDouble();
    }

    private static boolean hasCoupon(JsonObject user, int couponId) {
        // This is a linear scan of the user's coupons for a matching couponId.
        for (JsonElement e : user.getAsJsonArray("coupons")) if (e.getAsJsonObject().get("couponId").getAsInt() == couponId) return true;
        return false;
    }

    @Test
    public void pointsBuyACouponAndTooFewPointsAreRefused() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        open("/pointsRedeemCoupon");
        phone.tap("coupon_jif_dh").tap("simple_dlg_ok").idle(1500);
        assertNotNull(phone.find("优惠券兑换成功"));
        assertEquals(630, asset(user, "point"), 0.001);
        assertTrue(hasCoupon(user, 6));
        assertNotNull(phone.find("630"));

        // The balance is cut to 50 so that the same exchange fails. The checks below then require
        // that neither points nor coupons change.
        user.getAsJsonObject("assets").addProperty("point", "50");
        int coupons = user.getAsJsonArray("coupons").size();
        // The first tap dismisses the success dialog before the exchange is tried again.
        phone.tap("确定").tap("coupon_jif_dh").tap("simple_dlg_ok").idle(1500);
        assertEquals(50, asset(user, "point"), 0.001);
        assertEquals(coupons, user.getAsJsonArray("coupons").size());
    }

    @Test
    public void pointsBuyRedPacketsByTheQuantityChosen() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        open("/points2bonus");
        // One tap on add makes the confirm text name 200 points. The balance then lands at 630 and
        // the packet assets at 45.
        phone.tap("pack_num_add").tap("redp_ok");
        assertNotNull(phone.find("是否确认使用200积分兑换10元红包"));
        phone.tap("simple_dlg_ok").idle(1500);
        assertEquals(630, asset(user, "point"), 0.001);
        assertEquals(45, asset(user, "hongbao"), 0.001);
    }

    @Test
    public void tooFewPointsForOneLimitedRedPacketSayHowManyAreMissing() {
        login("ktzs01", "kang2024");
        open("/points2bonus");
        phone.tap("pack_num_add");
        // The shortfall of 60 is worked out from this user's points and shown at once on the add
        // tap, before any confirm.
        assertEquals("您的积分不足，还需60积分即可兑换", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRedPacketIsClaimedOnce() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        open("/gainBonus");
        phone.tap("rec_hb_img").idle(1500);
        assertEquals(45, asset(user, "hongbao"), 0.001);
        // A second tap on the same packet shows the already-claimed message and leaves the balance
        // at 45.
        phone.tap("rec_hb_img").idle(500);
        assertNotNull(phone.find("您已领取过该红包"));
        assertEquals(45, asset(user, "hongbao"), 0.001);
    }

    @Test
    public void redEnvelopeRainSendsTheCaughtPacketsAndShowsMyPrizes() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        int before = user.getAsJsonArray("prizes").size();
        open("/bonusRain");
        assertTop(RedLuckyActivity.class);
        assertNotNull(phone.find("恭喜 康泰*** 获得 5元红包！"));
        // Left and returned to, the screen's window hides and shows again: the winners still turn.
        View window = phone.top().getWindow().getDecorView();
        window.setVisibility(View.INVISIBLE);
        window.setVisibility(View.VISIBLE);
        // Hiding and showing the decor view must not stop the winners marquee from flipping.
        assertTrue(((RedyMarqueeView) phone.find("redy_quee_view")).simpleMarqueeView.isFlipping());
        phone.tap("redy_ok");
        // Polls for up to 80 × 200 ms = 16 s, tapping any packet on screen, until the result
        // button appears.
        for (int t = 0; t < 80 && phone.find("redye_go") == null; t++) {
            phone.idle(200);
            if (phone.find("red_bao_lyout") != null) phone.tap("red_bao_lyout");
        }
        assertNotNull(phone.find("redye_go"));
        // Finishing one round records one play under the "rain:1" key.
        assertEquals(1, user.getAsJsonObject("plays").get("rain:1").getAsInt());
        phone.tap("redye_go").idle(1500);
        JsonArray prizes = user.getAsJsonArray("prizes");
        // A round can end with no prize, so the name is checked only when the prizes array grew.
        if (prizes.size() > before) assertNotNull(phone.find(prizes.get(prizes.size() - 1).getAsJsonObject().get("name").getAsString()));
        while (phone.top() instanceof RedLuckyActivity) phone.back();
        open("/bonusRain");
        phone.tap("redy_ok").idle(500);
        // After one play, a second start shows no countdown.
        assertNull(phone.find("lucky_root_djs"));
    }

    @Test
    public void aFallingRedPacketIsCaughtAndItsPrizeSent() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        open("/bonusRain");
        // the 3-2-1 count, then the first packet (the first award) falls for 1.5 s and is tapped on its way
        phone.tap("redy_ok").idle(3000);
        // After the tap, 12 s pass before the award text is checked and the packet balance reads
        // 37.
        phone.tap("red_bao_lyout").idle(12000);
        assertNotNull(phone.find("获得2元红包"));
        assertEquals(37, asset(user, "hongbao"), 0.001);
    }

    @Test
    public void browsingEndsInTheGift() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        open("/browseGifts");
        assertNotNull(phone.find("推荐品种"));
        assertNotNull(phone.find("阿莫西林胶囊"));
        // Waiting 16 s on the browsing page is enough to earn the gift, which lifts the packet
        // balance to 38.
        phone.idle(16000);
        assertEquals(38, asset(user, "hongbao"), 0.001);
    }

    @Test
    public void theWheelSpinsToTheServersPrize() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        int before = user.getAsJsonArray("prizes").size();
        open("/wheel?type=1");
        assertTop(WheelActivity.class);
        phone.tap("whe_pointer").idle(5000);
        // One spin adds one key to the plays object.
        assertEquals(1, user.getAsJsonObject("plays").size());
        JsonArray prizes = user.getAsJsonArray("prizes");
        // The prize popup appears only when the server's spin gave a prize. Its name must match
        // the newest entry in prizes; with no popup, prizes must not have grown.
        if (phone.find("pop_whe_name") != null) {
            JsonObject prize = prizes.get(prizes.size() - 1).getAsJsonObject();
            assertEquals(prize.get("name").getAsString(), ((TextView) phone.find("pop_whe_name")).getText().toString());
        } else {
            assertEquals(before, prizes.size());
        }
    }

    @Test
    public void chatAndTheTwoManifestScreensOpen() {
        login("hyyd001", "abc123456");
        for (Class<?> c : new Class<?>[]{TalksActivity.class, Ayloed3Activity.class, Ceeelb1Activity.class}) {
            // Each screen is started by a plain Intent. It must become the top activity, and back
            // then returns before the next one starts.
            phone.top().startActivity(new Intent(phone.top(), c));
            phone.idle(1000);
            assertEquals(c, phone.top().getClass());
            phone.back();
        }
    }
}
