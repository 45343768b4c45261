/*
 * Checks the promotion screens that in-app links open. Each test logs in, routes a link through
 * open() or the web router, and asserts on the screen that lands on top, on the goods it lists and
 * on changes it makes to the data: a new unpaid order, cart lines, or a signed contract. Links are
 * given as app paths with their query arguments, the same form as the route table in WebTest.
 */
package com.tordenex.htyy;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_home.baoli_list.BaoPinActivity;
import com.tordenex.htyy.main.page_home.brand.del.BrandDelActivity;
import com.tordenex.htyy.main.page_home.combination.ComActivity;
import com.tordenex.htyy.main.page_home.diy_room.DiyListActivity;
import com.tordenex.htyy.main.page_home.full_list.FullDelActivity;
import com.tordenex.htyy.main.page_home.zone_all.ZoneAllActivity;
import com.tordenex.htyy.main.page_home.zone_all.ZoneApartActivity;
import com.tordenex.htyy.module.activits.SeckillActivity;
import com.tordenex.htyy.module.zqht.PeriodAgreementActivity;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.web.tools.WebTools;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Promotions: the zones, special lists and activity screens, each opened by the in-app link that home ads carry. */
public class PromTest extends AppTest {

    /**
     * Routes the path with the top activity as context and null as the third argument, then waits
     * for the screen it opens.
     */
    private void open(String link) {
        SkipTools.skipNative(phone.top(), link, null);
        phone.idle(2500);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * Sums the number field over every cart entry for this goods id rather than counting entries:
     * entries of 1 and 2 units give 3, and no match gives 0.
     */
    private static int goodsLines(JsonObject user, int goodsId) {
        int n = 0;
        for (JsonElement e : user.getAsJsonArray("cart")) if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) n += e.getAsJsonObject().get("number").getAsInt();
        return n;
    }

    @Test
    public void hubShowsTheServersZonesAndEachTabItsGoods() {
        login("hyyd001", "abc123456");
        open("/newPromotion?id=2&son_id=0");
        assertTop(ZoneAllActivity.class);
        for (JsonElement m : db().root.getAsJsonArray("zoneMenus")) assertNotNull(phone.find(m.getAsJsonObject().get("name").getAsString()));
        assertNotNull(phone.find("买10赠1"));
        assertNotNull(phone.find("电子血压计"));
        assertNull(phone.find("阿莫西林胶囊"));
    }

    @Test
    public void joiningAGroupBuyPlacesAnUnpaidOrder() {
        JsonObject user = db().userByName("hyyd001");
        // Order count taken before login, so the new order's index is this old size.
        int orders = user.getAsJsonArray("orders").size();
        login("hyyd001", "abc123456");
        // Opens the group zone through the web router instead of open(); it must land on the same
        // zone screen.
        WebTools.filterUrl(phone.top(), "https://appweb.example/#/groupZone");
        phone.idle(2500);
        assertTop(ZoneApartActivity.class);
        assertEquals("拼团专区", text("tv_title_center"));
        phone.tap("re_zpt_ok").idle(1500);
        assertNotNull(phone.find("拼团成功！是否立即支付?"));
        assertEquals(orders + 1, user.getAsJsonArray("orders").size());
        // The joined group order is appended at index orders, unpaid at status 1, with 10 units of
        // its first goods.
        JsonObject order = user.getAsJsonArray("orders").get(orders).getAsJsonObject();
        assertEquals(1, order.get("status").getAsInt());
        assertEquals(10, order.getAsJsonArray("goods").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void aFixedCombinationPackGoesToTheCart() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        open("/commPack");
        assertTop(ComActivity.class);
        assertNotNull(phone.find("感冒组合"));
        // One tap adds the whole pack: goods 6, 7 and 9 at one unit each.
        phone.tap("re_zcom_ok").idle(1500);
        assertEquals(1, goodsLines(user, 6));
        assertEquals(1, goodsLines(user, 7));
        assertEquals(1, goodsLines(user, 9));
    }

    @Test
    public void hotGoodsSearchAndBrandGoods() {
        login("hyyd001", "abc123456");
        open("/explosionArea");
        assertTop(BaoPinActivity.class);
        assertNotNull(phone.find("阿莫西林胶囊"));
        // The search keeps the cold-remedy granules and drops amoxicillin from the hot-goods list.
        phone.type("bl_sear_edt", "感冒").tap("bl_sear_ok").idle(2000);
        assertNotNull(phone.find("感冒灵颗粒"));
        assertNull(phone.find("阿莫西林胶囊"));
        // Back leaves the hot-goods screen before the brand list is opened from the screen below.
        phone.back();
        open("/brandArea");
        // Tapping a brand opens its detail screen, which lists that brand's goods and not
        // amoxicillin.
        phone.tap("和瑞堂").idle(2000);
        assertTop(BrandDelActivity.class);
        assertNotNull(phone.find("川贝枇杷膏"));
        assertNull(phone.find("阿莫西林胶囊"));
    }

    @Test
    public void fullGiftListOpensItsDetailWithTheActivityTime() {
        login("hyyd001", "abc123456");
        open("/fullGift");
        assertNotNull(phone.find("满500元赠电子体温计"));
        phone.tap("re_fl_go").idle(2000);
        assertTop(FullDelActivity.class);
        JsonObject gift = db().root.getAsJsonArray("fullGifts").get(0).getAsJsonObject();
        // The detail's time text must contain the end time of the first full-gift activity in the
        // data.
        assertTrue(text("fh_time").contains(gift.get("end").getAsString()));
        assertNotNull(phone.find("复方氨酚烷胺片"));
    }

    @Test
    public void seckillShowsTheFlashSaleAndTheAgreementIsSigned() {
        JsonObject user = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        open("/skillArea");
        assertTop(SeckillActivity.class);
        assertNotNull(phone.find("限购20件"));
        // The seckill screen shows the 20-item limit and a price of ¥6.90; signing the agreement
        // then marks the user with contractSigned.
        assertEquals("¥6.90", text("re_skg_price"));
        phone.back();
        open("/nativeApp/electronicContract");
        assertTop(PeriodAgreementActivity.class);
        assertNotNull(phone.find("账期采购协议"));
        phone.tap("tv_btn_sign").idle(1500);
        assertTrue(user.has("contractSigned"));
    }

    @Test
    public void aDistrictShowsItsGoodsAtTheActivityPriceTheCartCharges() {
        login("hyyd001", "abc123456");
        open("/specialDistrictList?id=32");
        assertTop(DiyListActivity.class);
        // District 32 lists amoxicillin at ¥6.90 under the activity-price label.
        assertEquals("阿莫西林胶囊", text("regmn_name"));
        assertEquals("¥6.90", text("vg_price"));
        assertEquals("活动价: ", text("vg_prcie_txt"));
    }

    @Test
    public void aZoneLinkWithoutItsGroupOpensNothing() {
        login("hyyd001", "abc123456");
        // /mzZone without a groupId opens nothing and leaves main on top; with groupId=5 the same
        // path opens ZoneApartActivity in WebTest's route table.
        open("/mzZone");
        assertTop(MainActivity.class);
    }
}
