/*
 * Drives the order flows end to end against the data that db() returns: placing an order from the
 * cart, paying by each offered method, uploading a bank-transfer voucher, filtering the order
 * list, the per-row actions, paying from the balance on the detail screen and the logistics
 * screens. Most tests start through orders(), which loads the user record into the shared user
 * field, logs in and opens the order manager on a tab. order() and status() then read that record,
 * so they only work once user is set. Assertions check both the visible screen and the order's
 * status number in the data.
 */
package com.tordenex.htyy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordenex.htyy.main.MainActivity;
import com.tordenex.htyy.module.order.OrderDetailActivity;
import com.tordenex.htyy.module.order.OrderMangerActivity;
import com.tordenex.htyy.module.order.express.ExpressActivity;
import com.tordenex.htyy.module.order.express.qs_express.ExpQsActivity;
import com.tordenex.htyy.module.pay.PayFinishActivity;
import com.tordenex.htyy.module.place.OrderPlaceActivity;
import com.tordenex.htyy.server.Db;
import com.tordenex.htyy.ui.activits.TransferActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {
    /**
     * Record of the logged-in user; order() and status() search its orders array, so each test
     * sets it, directly or through orders(), before calling them.
     */
    private JsonObject user;

    /** Logs in and opens 我的订单 from the mine tab, on the given tab. */
    private void orders(String tab) {
        user = db().userByName("hyyd001");
        // Path from the mine tab to the all-orders entry; each tap is followed by an idle so the
        // next screen is on top before it is asserted.
        login("hyyd001", "abc123456").tap("view_bottombar_mine").idle(2000).tap("min_order_all").idle(2500);
        assertTop(OrderMangerActivity.class);
        // A null tab keeps whatever tab the manager opens on; otherwise the tab label is tapped,
        // e.g. 待付款 for the unpaid orders.
        if (tab != null) phone.tap(tab).idle(2000);
    }

    private JsonObject order(String number) {
        // Linear search by orderNumber that returns the first match as the element held in the
        // array, so writing to it changes the user's data; null when no order has that number.
        for (JsonElement e : Db.arr(user, "orders")) if (e.getAsJsonObject().get("orderNumber").getAsString().equals(number)) return e.getAsJsonObject();
        return null;
    }

    private int status(String number) {
        // order() returns null for an unknown number, and calling get on it throws
        // NullPointerException, so the number must exist in the user's orders.
        return order(number).get("status").getAsInt();
    }

    private String text(String id) {
        // Finds the view by id and reads its text; the view must be a TextView or the cast throws.
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void placedOrderShowsNumberAndAmountAndPaysByTheServersMethods() {
        user = db().userByName("hyyd001");
        // The entry goes straight into the cart array before login so the cart tab opens with
        // something to settle.
        Db.arr(user, "cart").add(Db.o("goodsId", 3, "type", 1, "number", 2, "selection", 1));
        login("hyyd001", "abc123456").tap("view_bottombar_cart").idle(2500);
        // Settling takes the submit button, the direct-settle choice and the dialog's OK, in that
        // order, before the final submit.
        decline().tap("tv_btn_submit").idle(1500).tap("直接结算").idle(1500).tap("simple_dlg_ok").idle(2500);
        phone.tap("tv_sure_submit").idle(3000);
        assertTop(OrderPlaceActivity.class);
        String number = text("tv_order_code_1");
        assertEquals(1, status(number));
        assertEquals("¥27.40", text("tv_price_1"));

        phone.tap("tv_pay_1").idle(1500);
        // The payment sheet must list all four methods; each assertion's message names the one
        // that is missing.
        for (String m : new String[]{"微信支付", "支付宝支付", "对公转账", "扫码支付"}) assertNotNull(m, phone.find(m));
        phone.tap("支付宝支付").idle(3000);
        assertTop(OrderPlaceActivity.class);
        assertEquals(1, status(number));
        phone.tap("返回首页").idle(2000);
        assertTop(MainActivity.class);
        assertNotNull(phone.find("btn_msg"));
    }

    @Test
    public void weChatStaysUnpaidAndAQrPaymentTheServerConfirmsReachesTheFinishScreen() {
        // Both WeChat options return to the order list with order 1001 still at status 1; only the
        // QR route ends on the finish screen, once the data shows the order paid.
        orders("待付款");
        phone.tap("tv_btn_1").idle(1500).tap("微信支付").idle(3000);
        assertTop(OrderMangerActivity.class);
        assertEquals(1, status("HY2025000001001"));
        phone.tap("tv_btn_1").idle(1500).tap("富友微信支付").idle(3000);
        assertTop(OrderMangerActivity.class);
        assertEquals(1, status("HY2025000001001"));

        phone.tap("tv_btn_1").idle(1500).tap("扫码支付").idle(2500);
        assertNotNull(phone.find("iv_ewm_code"));
        // The QR screen shows the order's full amount, ¥149.50.
        assertEquals("¥149.50", text("tv_ewm_price"));
        // Status 3 is written into the data before the QR dialog is closed, so the close step
        // finds the order paid and opens the finish screen.
        order("HY2025000001001").addProperty("status", 3);
        phone.tap("tv_ewm_close").idle(2500);
        assertTop(PayFinishActivity.class);
    }

    @Test
    public void aTransferOnlyOrderIsOfferedTransferAlone() {
        // Order 1002 offers only the transfer method: its payment sheet lists transfer but has no
        // WeChat entry.
        orders("待付款");
        phone.tap("订单编号：HY2025000001002").idle(2500).tap("tv_btn_pay").idle(1500);
        assertNotNull(phone.find("对公转账"));
        assertNull(phone.find("微信支付"));
    }

    @Test
    public void bankTransferShowsTheAccountAndRecordsTheVoucher() throws Exception {
        orders("待付款");
        phone.tap("tv_btn_1").idle(1500).tap("对公转账").idle(1500);
        assertTop(TransferActivity.class);
        assertNotNull(phone.find("tv_btn_copy"));
        phone.tap("tv_btn_voucher");
        // A tiny temp image file is returned below as the result of the image get-content request,
        // as if it had been picked in a gallery.
        File img = File.createTempFile("voucher", ".png");
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(phone.top()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        phone.idle(3000);
        // After the upload the order holds a picture path under /uploads/, moves to status 2, and
        // the app returns to the order list.
        assertTrue(order("HY2025000001001").get("transferAccountPicture").getAsString().contains("/uploads/"));
        assertEquals(2, status("HY2025000001001"));
        assertTop(OrderMangerActivity.class);
    }

    @Test
    public void orderListFiltersByTabSearchAndDate() {
        // With no tab tapped the list shows order 1001 and a paid total of 236.00 for completed
        // orders.
        orders(null);
        assertNotNull(phone.find("订单编号：HY2025000001001"));
        assertNotNull(phone.find("已完成订单实付金额总计：236.00"));
        phone.tap("原平台").idle(2000);
        assertNotNull(phone.find("订单编号：HY2024000000888"));
        phone.tap("已取消").idle(2000);
        assertNotNull(phone.find("订单编号：HY2025000001006"));
        // The cancelled tab shows order 1006 but not the unpaid 1001.
        assertNull(phone.find("订单编号：HY2025000001001"));
        phone.tap("全部").idle(2000);
        // A keyword search on a drug name keeps 1002 and drops 1001.
        phone.type("order_edt_txt", "奥司他韦").tap("order_txt_ok").idle(2000);
        assertNotNull(phone.find("订单编号：HY2025000001002"));
        assertNull(phone.find("订单编号：HY2025000001001"));
        // Clearing the keyword leaves only the date range in force; copying the end date into the
        // start date narrows it to one day, which keeps 1001 and drops 1002.
        phone.type("order_edt_txt", "");
        ((TextView) phone.find("order_start_time")).setText(text("order_end_time"));
        phone.tap("order_txt_ok").idle(2000);
        assertNotNull(phone.find("订单编号：HY2025000001001"));
        assertNull(phone.find("订单编号：HY2025000001002"));
    }

    @Test
    public void rowActionsCancelConfirmBuyAgainAndTrack() {
        orders("待付款");
        // tv_btn_2 on the first unpaid row cancels it after the dialog's OK, giving status 6.
        phone.tap("tv_btn_2").idle(500).tap("simple_dlg_ok").idle(2000);
        assertEquals(6, status("HY2025000001001"));
        phone.tap("待完成").idle(2000);
        // On the to-complete tab tv_btn_7 confirms order 1004 to status 5, and tv_btn_0 buys
        // again, putting goods into the cart.
        phone.tap("tv_btn_7").idle(2000);
        assertEquals(5, status("HY2025000001004"));
        phone.tap("tv_btn_0").idle(2000);
        assertTrue(Db.arr(user, "cart").size() > 0);
        phone.tap("已完成").idle(2000);
        // On the completed tab tv_btn_6 opens tracking, whose screen shows the shipment's waybill
        // number.
        phone.tap("tv_btn_6").idle(2500);
        assertTop(ExpQsActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("SF1400012345678"));
    }

    @Test
    public void detailPaysPartThenAllFromTheBalance() {
        // Paying 50 from the balance takes the payable amount from 149.50 to 99.50, in the data
        // and on screen; paying the rest from the balance sets status 3 and leaves the balance at
        // 1111.00.
        orders("待付款");
        phone.tap("v_btn_scan").idle(2500);
        assertTop(OrderDetailActivity.class);
        assertEquals("待付款", text("tv_status"));
        Activity a = phone.top();
        ((EditText) a.findViewById(R.id.et_balance)).setText("50");
        a.findViewById(R.id.tv_btn_balance).performClick();
        phone.idle(2500);
        assertEquals(99.5, order("HY2025000001001").get("payableAmount").getAsDouble(), 0.001);
        assertEquals("¥99.50", text("tv_pay_price"));
        a.findViewById(R.id.tv_btn_balance_all).performClick();
        phone.idle(2500);
        assertEquals(3, status("HY2025000001001"));
        // Read through a fresh userByName lookup, not the cached user field.
        assertEquals("1111.00", db().userByName("hyyd001").getAsJsonObject("assets").get("balance").getAsString());
    }

    @Test
    public void logisticsShowTheOrdersShipmentsAndTraces() {
        // The express screen for order 1004 has shipment tabs 物流1 and 物流2 with a delivery trace
        // line; switching to 物流1 still shows that trace text.
        orders("待完成");
        phone.tap("订单编号：HY2025000001004").idle(2500);
        assertTop(OrderDetailActivity.class);
        phone.top().findViewById(R.id.order_wuliu_lyout).performClick();
        phone.idle(2500);
        assertTop(ExpressActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("物流2"));
        assertEquals("派送中，快递员 李师傅 13700001111", text("tv_exp_station"));
        phone.tap("物流1").idle(1500);
        assertTrue(phone.screen(), phone.screen().contains("派送中，快递员 李师傅 13700001111"));
    }
}
