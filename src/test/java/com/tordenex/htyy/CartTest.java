/*
 * Seeds the server cart of a test account, logs in and drives the cart. The tests cover listing
 * and totals, quantity and selection, the edit bar, coupons, the settle dialogs, placing an order,
 * the stock limit, an empty cart, an uncertified user, changes made from the separate cart screen
 * and a combination pack. Assertions read both the screen and the user's record in Db, which the
 * server changes as the app calls it.
 */
package com.tordenex.htyy;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.main.page_cart.new_cart.CartListTool;
import com.tordenex.htyy.module.place.OrderPlaceActivity;
import com.tordenex.htyy.module.place.OrderSureActivity;
import com.tordenex.htyy.server.Db;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.ui.activits.CartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CartTest extends AppTest {

    /** Puts lines {goodsId, number, selection} into the user's server cart, logs in and opens the cart tab. */
    private JsonObject cart(String user, String pass, int... lines) {
        // u is the server's own record, so the lines added here are what the app loads, and later
        // reads of u see the server's changes.
        JsonObject u = db().userByName(user);
        // Lines come in triples: 6, 30, 1 puts 30 of goods 6 in the cart, selected. The type is
        // always 1.
        for (int k = 0; k < lines.length; k += 3)
            Db.arr(u, "cart").add(Db.o("goodsId", lines[k], "type", 1, "number", lines[k + 1], "selection", lines[k + 2]));
        login(user, pass).tap("view_bottombar_cart").idle(2500);
        decline();
        return u;
    }

    private JsonObject line(JsonObject u, int goodsId) {
        // Returns null once the server has removed the line, and the delete checks rely on that.
        for (JsonElement e : Db.arr(u, "cart")) if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) return e.getAsJsonObject();
        return null;
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The cart's total (the bottom bar's tv_price, not a row's). */
    private String total() {
        // Looked up through the parent of check_all, because a plain find on tv_price could return
        // a row's price.
        return ((TextView) ((View) phone.find("check_all").getParent()).findViewById(R.id.tv_price)).getText().toString();
    }

    /** 结算, then past the unclaimed-coupon question and the freight notice when they come. */
    private void settle() {
        phone.tap("tv_btn_submit").idle(1500);
        // Each dialog is tapped only if it is on screen, so this works for any cart.
        if (phone.find("直接结算") != null) phone.tap("直接结算").idle(1500);
        if (phone.find("simple_dlg_ok") != null) phone.tap("simple_dlg_ok").idle(2500);
    }

    @Test
    public void cartShowsTheServersGroupsAndFollowsQuantityAndSelection() {
        JsonObject u = cart("hyyd001", "abc123456", 6, 30, 1, 3, 2, 1, 8, 1, 1);
        assertNotNull(phone.find("复方氨酚烷胺片"));
        assertNotNull(phone.find("罗红霉素片"));
        // Goods 8 lands in the invalid list, so the total of 171.4 counts only the two valid
        // lines.
        assertEquals(1, CartListTool.getSxList().size());
        assertEquals("171.4", total());

        phone.tap("iv_btn_add").idle(2000);
        // One plus tap may add more than one, so the test only checks that the server number rose
        // and that the field shows it as a whole number.
        double n = line(u, 6).get("number").getAsDouble();
        assertTrue(n > 30);
        assertEquals(String.valueOf((int) n), text("et_num_in"));

        phone.tap("check_0").idle(1500);
        assertEquals(0, line(u, 6).get("selection").getAsInt());
        // With goods 6 deselected, only goods 3 is still selected, and the total drops to its
        // 12.4.
        assertEquals("12.4", total());

        phone.tap("check_all").idle(1500);
        assertEquals(1, line(u, 6).get("selection").getAsInt());
        assertEquals(1, line(u, 3).get("selection").getAsInt());
    }

    @Test
    public void editBarMovesToFavouritesDeletesAndClearsInvalidGoods() {
        // Goods 3 is selected and goods 5 is not, so the edit-bar actions reach goods 3 only.
        JsonObject u = cart("hyyd001", "abc123456", 3, 2, 1, 5, 1, 0, 8, 1, 1);
        phone.tap("tv_title_right");
        assertEquals("完成", text("tv_title_right"));
        phone.tap("tv_btn_addcollect").idle(1500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Db.arr(u, "favorites").toString().contains("3"));

        // Clearing invalid goods removes goods 8 from both the server and the list.
        phone.tap("清空失效").tap("确定").idle(2000);
        assertNull(line(u, 8));
        assertNull(phone.find("连花清瘟胶囊"));

        phone.tap("tv_btn_dell").tap("确定").idle(2000);
        assertNull(line(u, 3));
        assertNotNull(line(u, 5));
        // The count badge drops to the one line that is left.
        assertEquals("1", text("bott_cart_num"));
    }

    @Test
    public void couponsNotYetReceivedAreOfferedAndReceived() {
        JsonObject u = cart("hyyd001", "abc123456", 3, 2, 1);
        int held = Db.arr(u, "coupons").size();
        // The bar offers coupons not yet received. After one is received, the server holds more
        // coupons and the offer disappears.
        assertEquals("立即领取", text("tv_btn_get"));
        phone.tap("tv_btn_get").idle(1500);
        assertNotNull(phone.find("dcr_btn_get"));
        phone.tap("dcr_btn_get").idle(2500);
        assertTrue(Db.arr(u, "coupons").size() > held);
        assertNull(phone.find("tv_btn_get"));
    }

    @Test
    public void settlingShowsTheFreightNoticeThenTheCheckout() {
        cart("hyyd001", "abc123456", 3, 2, 1);
        phone.tap("tv_btn_submit").idle(1500).tap("直接结算").idle(1500);
        // The notice states a freight of 15.00, which checkout adds: 12.40 for two of goods 3 plus
        // 15.00 gives ¥27.40.
        assertTrue(text("simple_dlg_context").contains("运费15.00元"));
        phone.tap("simple_dlg_ok").idle(2500);
        assertTop(OrderSureActivity.class);
        assertEquals("张惠宜 13800000001", text("tv_name"));
        assertEquals("¥27.40", text("tv_pay_sum"));
    }

    @Test
    public void checkoutSendsTheChoicesAndOneOrderIsPlaced() {
        JsonObject u = cart("hyyd001", "abc123456", 3, 2, 1, 6, 30, 1);
        int orders = Db.arr(u, "orders").size();
        settle();
        assertTop(OrderSureActivity.class);
        assertEquals("张惠宜 13800000001", text("tv_name"));
        // A second address, a payment type and an invoice are chosen, and each is shown back on
        // the screen.
        phone.tap("address_lyout").tap("李店长 13800000011").tap("sure_dizhi_ok").idle(500);
        phone.tap("tv_pay_type").tap("对公转账").idle(2500);
        assertEquals("对公转账", text("tv_pay_type"));
        assertEquals("李店长 13800000011", text("tv_name"));
        phone.tap("tv_invoice").tap("普通发票");
        phone.type("et_remark", "下午送货");
        View submit = phone.find("tv_sure_submit");
        // Two clicks with no idle between them must still place only one order.
        submit.performClick();
        submit.performClick();
        phone.idle(3000);

        assertTop(OrderPlaceActivity.class);
        JsonArray all = Db.arr(u, "orders");
        assertEquals(orders + 1, all.size());
        JsonObject o = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("李店长", o.get("consignee").getAsString());
        // The chosen invoice and payment reach the server as 1 and 0, and the server cart ends up
        // empty.
        assertEquals(1, o.get("invoice").getAsInt());
        assertEquals(0, o.get("paymentMethod").getAsInt());
        assertEquals("下午送货", o.get("remark").getAsString());
        assertEquals(o.get("orderNumber").getAsString(), text("tv_order_code_1"));
        assertEquals(0, Db.arr(u, "cart").size());
    }

    @Test
    public void quantityAboveTheStockIsRefused() {
        JsonObject u = cart("hyyd001", "abc123456", 3, 2, 1);
        // The goods at index 2 of the server list gets stock 2, equal to the line's number, so the
        // plus tap must leave the number at 2.
        Db.arr(db().root, "goods").get(2).getAsJsonObject().addProperty("quantity", 2);
        phone.tap("iv_btn_add").idle(2000);
        assertEquals(2, line(u, 3).get("number").getAsInt());
        assertEquals("2", text("et_num_in"));
    }

    @Test
    public void emptyCartShowsItsEmptyViewAndCannotSettle() {
        // With no lines at all, settling is refused with a toast and the screen stays.
        cart("hyyd001", "abc123456");
        assertNotNull(phone.find("simple_list_empty_txt"));
        phone.tap("tv_btn_submit");
        assertEquals("还未选择产品", ShadowToast.getTextOfLatestToast());
        assertTop(MainActivity.class);
    }

    @Test
    public void anUncertifiedUserCannotSettle() {
        // The second account is not certified, so settling ends in a toast and never leaves main.
        cart("ktzs01", "kang2024", 3, 2, 1);
        settle();
        assertTop(MainActivity.class);
        assertEquals("您的资质尚未审核通过，暂不能下单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartTabShowsGoodsAddedElsewhereAndFollowsItsButtonsAfterTheCartScreen() {
        JsonObject u = cart("hyyd001", "abc123456");
        phone.tap("view_bottombar_cate").idle(2000).tap("阿莫西林胶囊").idle(3000);
        phone.tap("tv_btn_addcart").idle(2000).tap("tv_cart").idle(3000);
        assertTop(CartActivity.class);
        // Two backs return from the cart screen to main. The cart tab must then show the goods
        // added on the goods screen.
        decline().back().idle(1000).back().idle(1500).tap("view_bottombar_cart").idle(2500);
        decline();
        assertNotNull(phone.find("阿莫西林胶囊"));
        phone.tap("iv_btn_add").idle(2500);
        assertEquals(2, line(u, 1).get("number").getAsInt());
        assertEquals("2", text("et_num_in"));
        // Two of goods 1 bring the total to 13.8. The test checks the server number and the field
        // as well.
        assertEquals("13.8", total());
    }

    @Test
    public void aQuantityTapStillReachesTheServerWhenTheCartScreenIsLeftAtOnce() {
        JsonObject u = db().userByName("hyyd001");
        login("hyyd001", "abc123456").tap("view_bottombar_cate").idle(2000).tap("阿莫西林胶囊").idle(3000);
        phone.tap("tv_btn_addcart").idle(2000).tap("tv_cart").idle(3000);
        decline();
        phone.find("iv_btn_add").performClick(); // no idle: the screen goes before the delayed update is sent
        // The server must still receive the new number after the screen has closed.
        phone.back().idle(2500);
        assertEquals(2, line(u, 1).get("number").getAsInt());
    }

    @Test
    public void aCombinationPackSitsInTheCartAsOnePackAndTheOrderChargesItsPrice() {
        JsonObject u = db().userByName("hyyd001");
        login("hyyd001", "abc123456");
        // Opens the combination pack screen by its route; re_zcom_ok adds the pack to the cart.
        SkipTools.skipNative(phone.top(), "/commPack", null);
        phone.idle(2500).tap("re_zcom_ok").idle(1500).back().idle(500).tap("view_bottombar_cart").idle(2500);
        decline();
        assertEquals("感冒组合，套餐价¥21.00", text("cart_zh_msg"));
        assertEquals("¥21.00", text("cart_zh_price"));
        assertEquals("21", total());

        settle();
        // The pack price 21.00 plus the 15.00 freight makes ¥36.00. The placed order lists the
        // pack as three goods.
        assertEquals("¥36.00", text("tv_pay_sum"));
        phone.tap("tv_sure_submit").idle(3000);
        JsonObject o = Db.arr(u, "orders").get(Db.arr(u, "orders").size() - 1).getAsJsonObject();
        assertEquals(36.0, o.get("payableAmount").getAsDouble(), 0.001);
        assertEquals(3, o.getAsJsonArray("goods").size());
        assertEquals(0, Db.arr(u, "cart").size());
    }
}
