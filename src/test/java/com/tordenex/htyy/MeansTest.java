/*
 * Covers the wallet screens of user hyyd001: ledger tabs, withdrawal, recharge orders and their
 * pay methods, coupons, coupon packages, gold-coin exchange and deposit packages. Tests reach a
 * screen either by tapping through the mine tab (mine, rechargeOrder) or by passing a routed path
 * to SkipTools.skipNative from the top screen (link). They then compare screen text with the
 * user's records in the test database. No payment ever completes by itself. A test sets pay_status
 * in the database and then calls leaveAndReturn, so the pay screen's next check finds the new
 * state. first walks the view tree to reach the ledger's refresh layout and list by type rather
 * than by id.
 */
package com.tordenex.htyy;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tordenex.htyy.device.Phone;
import com.tordenex.htyy.main.page_min.recharge.RechargeActivity;
import com.tordenex.htyy.main.page_min.recharge.rec_pay.RecPayActivity;
import com.tordenex.htyy.main.page_min.recharge.rec_pay.RecPayFinishActivity;
import com.tordenex.htyy.module.coupon.CouponDetailsActivity;
import com.tordenex.htyy.module.coupon_shop.coupon_pay.CouponPayFinishActivity;
import com.tordenex.htyy.module.increment.DepositActivity;
import com.tordenex.htyy.module.means.MeansActivity;
import com.tordenex.htyy.module.means.other.CashActivity;
import com.tordenex.htyy.server.Db;
import com.tordenex.htyy.tools.SkipTools;
import com.tordenex.htyy.ui.activits.CommonListActivity;
import com.tordenex.htyy.ui.activits.GoldCoinChangeActivity;
import com.tordenex.htyy.ui.activits.TransferActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class MeansTest extends AppTest {

    /** Logs in hyyd001, closes the home advert and opens the mine tab. */
    private Phone mine() {
        login("hyyd001", "abc123456");
        // The advert is closed only when find returns it, since it may not be on screen.
        if (phone.find("pop_adv_cha") != null) phone.tap("pop_adv_cha");
        return phone.tap("view_bottombar_mine").idle(1500);
    }

    /** A link the app routes (home ads, web pages), followed from the screen on top. */
    private Phone link(String url) {
        SkipTools.skipNative(phone.top(), url, "");
        // 2 s lets the routed screen open and load before the caller reads it.
        return phone.idle(2000);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private JsonObject user() {
        return db().userByName("hyyd001");
    }

    private JsonObject last(String list) {
        JsonArray a = user().getAsJsonArray(list);
        // The list must not be empty; on an empty array get(-1) throws.
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** The user leaves for the payment app and comes back: the pay screen then asks the server every 3 s. */
    private void leaveAndReturn() {
        Activity a = phone.top();
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Pausing then resuming the same activity runs its onPause and onResume, as leaving for
        // another app and coming back would.
        in.callActivityOnPause(a);
        phone.idle(500);
        in.callActivityOnResume(a);
    }

    /** Recharge screen from the balance tab, with an order for the typed amount and its pay dialog. */
    private void rechargeOrder(String amount) {
        mine().tap("余额").idle(1500).tap("tv_btn_cz").idle(1500);
        // The 1 s idle after typing lets the amount box finish its delayed handling of the text
        // before rec_ok reads it.
        phone.type("rec_cprice_edt", amount).idle(1000).tap("rec_ok").idle(1500);
    }

    /** The first shown view of this type under v. */
    private static <T extends View> T first(View v, Class<T> type) {
        // A hidden view and everything under it are skipped, so a list on an unseen tab is never
        // returned.
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        // Depth-first in child-index order; the loop condition ends at once when v is not a
        // ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void eachLedgerTabShowsItsBalanceAndPagedLog() {
        JsonArray logs = user().getAsJsonArray("logs");
        // 45 extra deduction rows are added. The first load shows 40, and loading more brings 47,
        // so two rows of this tab were already stored.
        for (int i = 0; i < 45; i++) logs.add(Db.o("type", 2, "numerical_value", "1.00", "remark", "订单余额抵扣", "orderNumber", "HY" + i, "create_time", "2025-05-01 10:00:00", "cj", 0));
        mine().tap("余额").idle(1500);
        assertTop(MeansActivity.class);
        assertEquals("1260.50", text("tv_num"));
        // The first shown SmartRefreshLayout is taken as the balance tab's list.
        SmartRefreshLayout list = first(phone.top().getWindow().getDecorView(), SmartRefreshLayout.class);
        RecyclerView.Adapter<?> rows = first(list, RecyclerView.class).getAdapter();
        assertEquals(40, rows.getItemCount());
        // autoLoadMore asks for the next page as a pull-up would; the 2 s idle lets it arrive
        // before the count is read.
        list.autoLoadMore();
        phone.idle(2000);
        assertEquals(47, rows.getItemCount());
        phone.tap("充值余额").idle(1500);
        assertEquals("500.00", text("tv_num"));
        phone.tap("积分").idle(1500);
        assertEquals("830.00", text("tv_num"));
        assertNotNull(phone.find("确认收货赠送积分"));
        // Each tab shows its own balance and filters the log, so the deduction rows are absent on
        // the 积分 tab.
        assertNull(phone.find("订单余额抵扣"));
        // type=7 opens the gold-coin ledger through the router; its balance is the 50.00 the
        // exchange test starts from.
        link("/nativeApp/assets?type=7");
        assertEquals("50.00", text("tv_num"));
        assertNotNull(phone.find("签到奖励金币"));
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceAndRecordsAValidOne() {
        mine().tap("余额").idle(1500).tap("余额提现").idle(1000);
        assertTop(CashActivity.class);
        phone.type("et_cash_bank", "工商银行").type("et_cash_account", "6222000011112222").type("et_cash_name", "张惠宜");
        // 1300 exceeds the 1260.50 balance, so a toast refuses it and withdrawals keeps its single
        // stored record.
        phone.type("et_cash_amount", "1300").tap("tv_btn_cash").idle(1000);
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user().getAsJsonArray("withdrawals").size());

        // A valid 100 is taken off at once, 1260.50 − 100 = 1160.5, and the screen goes back to
        // the ledger.
        phone.type("et_cash_amount", "100").tap("tv_btn_cash").idle(1500);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(1160.5, user().getAsJsonObject("assets").get("balance").getAsDouble(), 0.001);
        assertTop(MeansActivity.class);
        phone.tap("查看提现记录").idle(1500);
        assertTop(CommonListActivity.class);
        // Each record row shows bank and account, then its status on a second line; the stored
        // record shows a masked account.
        assertNotNull(phone.find("工商银行 6222000011112222\n审核中"));
        assertNotNull(phone.find("招商银行 6225********1234\n已到账"));
    }

    @Test
    public void rechargeOrderGoesThroughThePayDialogAndEachMethodStaysUnpaid() {
        rechargeOrder("600");
        assertEquals("¥1260.50", text("rec_mprice"));
        assertEquals(600, last("rechargeOrders").get("amount").getAsDouble(), 0.001);
        assertEquals("¥600.00", text("dpay_price"));
        // Each online method leaves the user on the recharge screen, and every rec_ok makes a
        // fresh order.
        phone.tap("微信支付").idle(1500);
        assertTop(RechargeActivity.class);
        phone.tap("rec_ok").idle(1500).tap("支付宝支付").idle(1500);
        assertTop(RechargeActivity.class);
        phone.tap("rec_ok").idle(1500).tap("富友微信支付").idle(8000);
        assertTop(RechargeActivity.class);
        phone.tap("rec_ok").idle(1500).tap("对公转账").idle(1000);
        assertTop(TransferActivity.class);
        phone.back();
        phone.tap("rec_ok").idle(1500).tap("扫码支付").idle(1500);
        assertTop(RecPayActivity.class);
        assertNotNull(phone.find("iv_ewm_code"));
        // After the return the pay screen finds the order unpaid, and within 8 s it has gone back
        // to RechargeActivity.
        leaveAndReturn();
        phone.idle(8000);
        assertTop(RechargeActivity.class);
        JsonArray orders = user().getAsJsonArray("rechargeOrders");
        // One order from rechargeOrder plus four more rec_ok taps makes 5, on top of the 2 stored
        // before, so 7; only index 0 is left out of the unpaid check.
        assertEquals(7, orders.size());
        for (int i = 1; i < orders.size(); i++) assertEquals(0, orders.get(i).getAsJsonObject().get("pay_status").getAsInt());
    }

    @Test
    public void paidRechargeEndsOnTheFinishScreenWithItsAdvert() {
        rechargeOrder("600");
        phone.tap("扫码支付").idle(1500);
        // Marking the newest order paid before returning is what lets the pay screen move on to
        // the finish screen.
        last("rechargeOrders").addProperty("pay_status", 1);
        leaveAndReturn();
        phone.idle(4000);
        assertTop(RecPayFinishActivity.class);
        assertEquals("充值成功", text("tv_title_center"));
        assertNotNull(phone.find("pop_adv_img"));
    }

    @Test
    public void rechargeAmountBoxKeepsWhatIsTypedAndAnEmptyAmountOrdersNothing() {
        mine().tap("余额").idle(1500).tap("tv_btn_cz").idle(1500);
        phone.tap("rec_ok").idle(1000);
        // Confirming an empty box makes no order: the 2 stored orders stay and no pay dialog
        // opens.
        assertEquals(2, user().getAsJsonArray("rechargeOrders").size());
        assertNull(phone.find("dpay_price"));

        EditText box = (EditText) phone.find("rec_cprice_edt");
        phone.type("rec_cprice_edt", "650.50").idle(1500);
        // The box rewrites its text after a delay, so the typed 650.50 comes back as 650.5.
        assertEquals("650.5", box.getText().toString());
        box.getText().append("1");
        box.setSelection(box.length());
        phone.idle(1500);
        assertEquals("650.51", box.getText().toString());
        // A later append survives the next rewrite as 650.51, and the cursor stays at the end,
        // index 6.
        assertEquals(6, box.getSelectionStart());

        phone.type("rec_cprice_edt", "800").tap("rec_ok").idle(1500); // confirmed before the delayed parse
        assertEquals(800, last("rechargeOrders").get("amount").getAsDouble(), 0.001);
        assertEquals("¥800.00", text("dpay_price"));
    }

    @Test
    public void myCouponsByStateAndTheCentreGivesOutItsCoupons() {
        mine().tap("优惠券").idle(1500);
        assertNotNull(phone.find("满300减30"));
        assertNull(phone.find("器械9折券"));
        phone.tap("已使用").idle(1500);
        assertNotNull(phone.find("器械9折券"));
        phone.tap("已过期").idle(1500);
        assertNotNull(phone.find("暂无数据"));
        phone.tap("未使用").idle(1500).tap("满300减30").idle(1000);
        assertTop(CouponDetailsActivity.class);
        assertEquals("¥30", text("coup_price"));

        link("/couponsCenter");
        assertNotNull(phone.find("新客满50减10"));
        int held = user().getAsJsonArray("coupons").size();
        // The button label carries the count of coupons still to claim: 2 before, 0 after, and the
        // user's coupons grow by those 2.
        phone.tap("全部领取（2）").idle(2000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(held + 2, user().getAsJsonArray("coupons").size());
        assertEquals("全部领取（0）", text("coupon_list_ok"));
    }

    @Test
    public void couponPackageIsOrderedInTheShopAndPaidFromTheOrderList() {
        // Replacing packageOrders with an empty array makes last() read the order this test
        // creates.
        user().add("packageOrders", new JsonArray());
        mine();
        link("/couponPackage");
        assertEquals("采购省钱包", text("cshop_ttitle"));
        phone.tap("立即抢购 ¥9.90").idle(1500);
        JsonObject order = last("packageOrders");
        assertEquals(0, order.get("pay_status").getAsInt());
        assertEquals("¥9.90", text("dpay_price"));
        // Closes the pay dialog, then goes back out of the shop.
        phone.tap("iv_btn_close").back();

        phone.tap("券包订单").idle(1500).tap("re_cpor_zhifu").idle(1500).tap("扫码支付").idle(1500);
        assertNotNull(phone.find("iv_ewm_code"));
        // order is the element held in the database's array, so setting pay_status here is what
        // the pay screen later reads.
        order.addProperty("pay_status", 1);
        leaveAndReturn();
        phone.idle(4000);
        assertTop(CouponPayFinishActivity.class);
        assertEquals("购买成功", text("tv_title_center"));
        link("/couponPackage");
        // Once paid, the package shows as bought in the shop.
        assertEquals("已抢购", text("coupons_list_ok"));
    }

    @Test
    public void goldCoinsAreExchangedAndDepositPackagesOrdered() {
        mine();
        link("/nativeApp/assets?type=7").tap("兑换更多").idle(1500);
        assertTop(GoldCoinChangeActivity.class);
        assertEquals("50.00", text("tv_gold_num"));
        // 60 exceeds the 50.00 coins and is refused. The 20 that follows succeeds and leaves
        // 30.00.
        phone.type("et_gold_num", "60").tap("tv_btn_change").idle(1000);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        phone.type("et_gold_num", "20").tap("tv_btn_change").idle(1500);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("30.00", text("tv_gold_num"));
        // The balance goes from 1260.50 to 1262.5, so 20 coins were exchanged for 2.00.
        assertEquals(1262.5, user().getAsJsonObject("assets").get("balance").getAsDouble(), 0.001);

        link("/rechangePackage");
        assertTop(DepositActivity.class);
        phone.tap("tv_btn_buy").idle(1500);
        // A deposit package is ordered as a recharge order tagged with packId 1 and priced
        // 1000.00.
        assertEquals(1, last("rechargeOrders").get("packId").getAsInt());
        assertEquals("¥1000.00", text("dpay_price"));
    }
}
