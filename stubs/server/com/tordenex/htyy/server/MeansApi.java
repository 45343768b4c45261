// Backend stand-in for the htyy shop app: the calls of assets, recharge and coupons (ledgers, withdraw, recharge orders, coupon centre, my coupons, coupon packages).
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.obj;
import static com.tordenex.htyy.server.Db.s;
import static com.tordenex.htyy.server.OrderApi.book;
import static com.tordenex.htyy.server.GoodsApi.d;
import static com.tordenex.htyy.server.GoodsApi.money;

/**
 * Ledgers read user.logs (OrderApi.book). Coupons: the templates are root.coupons {id, name, type (1
 * money off, 2 discount, 3 free freight), money, full, discount, scope, stock, limit, points, start, end};
 * a user's coupons are user.coupons {id, couponId, state (0 unused, 1 used), orderNumber, fromOrder}.
 * Recharge tiers: root.recharge; deposit packages: root.depositPacks; coupon packages: root.couponPackages.
 */
class MeansApi {
    static void routes(Server s) {
        // Ledgers and balances.
        s.auth("user/assets/useLog", r -> ledger(r, r.list("type"), r.num("is_hongbao_manufacturer", 0)));
        s.auth("user/assets/getHongbao", r -> ledger(r, List.of("3", "-3"), 0));
        s.auth("user/assets/getHongbaoManufacturer", r -> ledger(r, List.of("3", "-3"), 1));
        s.auth("user/account/getGoldCoin", r -> s(obj(r.user, "assets"), "gold_coin"));
        s.auth("user/account/getGoldCoinUse", r -> ledger(r, List.of("7", "-7"), 0));
        s.auth("user/account/getDebit", r -> money(d(obj(r.user, "assets"), "debit")));
        s.auth("user/account/getDebitUse", r -> ledger(r, List.of("8", "-8"), 0));
        s.auth("user/account/getAccount", r -> s(obj(r.user, "assets"), "balance"));
        s.auth("user/account/getMemberPoints", r -> s(obj(r.user, "assets"), "point"));
        s.auth("user/account/getMemberPointsUse", r -> ledger(r, List.of("6", "-6"), 0));
        s.auth("HighQualityPoints/highQualityPointsAndItem/*", r -> {
            r.add("pageNumber", r.tail);
            JsonArray logs = new JsonArray();
            for (JsonElement e : ledger(r, List.of("6", "-6"), 0).getAsJsonArray("data")) {
                JsonObject l = e.getAsJsonObject();
                logs.add(o("remark", s(l, "remark"), "orderNumber", s(l, "orderNumber"), "type", i(l, "type"), "numericalValue", s(l, "numerical_value"), "createTime", s(l, "create_time")));
            }
            return o("points", s(obj(r.user, "assets"), "point"), "useLogs", logs);
        });
        s.auth("user/assets/withdrawCash", r -> {
            double m = GoodsApi.round(r.dbl("amount", 0));
            String bank = r.need("bankName", "请输入开户银行"), no = r.need("accountNumber", "请输入银行账号"), name = r.need("accountName", "请输入开户名");
            if (m <= 0) throw new Server.Api(400, "请输入提现金额");
            book(r.user, 2, -m, "余额提现", "");
            arr(r.user, "withdrawals").add(o("amount", money(m), "bankName", bank, "accountNumber", no, "accountName", name, "status", 0, "remark", "审核中", "create_time", OrderApi.now()));
            return true;
        });
        // 10 gold coins make 1 yuan of balance.
        s.auth("ExchangeGoldCoins/exchange", r -> {
            int n = r.num("goldCoins", 0);
            if (n <= 0) throw new Server.Api(400, "请输入兑换数量");
            book(r.user, 7, -n, "金币兑换余额", "");
            book(r.user, 2, n / 10.0, "金币兑换", "");
            return true;
        });

        // Recharge: tiers, orders (paid only through the payment SDKs, so they stay unpaid here), deposit packages.
        s.on("recharge/index", r -> r.db.root.get("recharge"));
        s.auth("recharge/order", r -> {
            double m = GoodsApi.round(r.dbl("recharge_amount", 0));
            if (m <= 0) throw new Server.Api(400, "请输入充值金额");
            return newOrder(r, "rechargeOrders", "CZ", m, o("amount", m), "余额充值" + money(m) + "元");
        });
        s.auth("user/transaction/getRechargePackage", r -> r.db.root.get("depositPacks"));
        s.auth("placeOrder/submitPrepaid", r -> {
            JsonObject p = AccountApi.find(arr(r.db.root, "depositPacks"), r.num("id", 0));
            if (p == null) throw new Server.Api(400, "套餐不存在");
            return newOrder(r, "rechargeOrders", "CZ", d(p, "price"), o("amount", d(p, "amount"), "packId", i(p, "id")), s(p, "name") + "，到账" + money(d(p, "amount")) + "元");
        });
        s.auth("user/transaction/getRechargeOrderList", r -> Server.page(r, MineApi.reversed(arr(r.user, "rechargeOrders")), 1));
        s.auth("user/transaction/rechargePackageOrder", r -> Server.page(r, MineApi.reversed(arr(r.user, "rechargeOrders")), 1));

        // Coupons.
        s.on("promotion/coupon/couponHomePage", r -> Server.page(r, center(r, false), 1));
        s.on("promotion/Coupon/List", r -> center(r, false));
        s.on("CouponCollectionCenter/getCouponList", r -> center(r, false));
        s.auth("coupon/notReceivedCoupon", r -> Server.page(r, center(r, true), 1));
        // Unclaimed coupons: code 200926 with the tip when some are for the cart's goods (the cart's banner and its question before settling),
        // 200986 when the others are for other goods (the banner leads to the coupon centre), else 200.
        Server.H tips = r -> {
            int n = CartApi.coupons(r, arr(r.user, "cart"), "goodsId", true).size();
            if (n > 0) throw new Server.Api(200926, "您有" + n + "张优惠券未领取，领取后下单更优惠", true);
            if (!center(r, true).isEmpty()) throw new Server.Api(200986, "领券中心还有优惠券可领", true);
            return false;
        };
        s.auth("promotion/coupon/notReceivedTips", tips);
        s.auth("promotion/coupon/orderNotReceivedTips", tips);
        s.auth("promotion/coupon/getCoupon", r -> {
            List<String> ids = r.list("couponId");
            if (ids.isEmpty()) throw new Server.Api(400, "请选择优惠券");
            String err = null;
            int n = 0;
            for (String id : ids) {
                try {
                    claim(r, Integer.parseInt(id.trim()), null);
                    n++;
                } catch (Server.Api e) {
                    err = e.getMessage();
                } catch (NumberFormatException e) {
                    err = "优惠券不存在";
                }
            }
            if (n == 0) throw new Server.Api(400, err);
            return "成功领取" + n + "张优惠券";
        });
        s.auth("user/assets/getCoupon", r -> {
            int status = r.num("status", 0);
            Map<Integer, int[]> groups = new LinkedHashMap<>();
            for (JsonElement e : arr(r.user, "coupons")) {
                JsonObject c = e.getAsJsonObject(), t = template(r.db, i(c, "couponId"));
                if (t == null) continue;
                boolean out = s(t, "end").compareTo(LocalDate.now().toString()) < 0, used = i(c, "state") == 1;
                if (status == 1 ? used : !used && (status == -1) == out) groups.computeIfAbsent(i(t, "id"), k -> new int[1])[0]++;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<Integer, int[]> g : groups.entrySet()) {
                JsonObject item = item(r, template(r.db, g.getKey()));
                item.addProperty("couponCount", g.getValue()[0]);
                rows.add(item);
            }
            return Server.page(r, rows, 1);
        });

        // Coupon packages (券包): bought through the payment SDKs; a paid order gives its coupons.
        s.on("couponPackage/index", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.db.root, "couponPackages")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray info = new JsonArray(), des = new JsonArray();
                for (JsonElement x : arr(p, "coupons")) {
                    JsonObject t = template(r.db, i(x.getAsJsonObject(), "couponId"));
                    if (t != null) for (int k = 0; k < Math.max(1, i(x.getAsJsonObject(), "num")); k++)
                        info.add(o("denomination", denomination(t), "title", s(t, "type").equals("2") ? "折扣券" : "满减券", "name", s(t, "name"),
                                "description", s(t, "scope"), "useStartDate", s(t, "start"), "useEndDate", s(t, "end")));
                }
                for (String tip : new String[]{s(p, "description"), "每个账号限购一次", "券包内优惠券在支付成功后发放到账户"}) des.add(o("tips", tip));
                boolean bought = false;
                if (r.user != null) for (JsonElement x : arr(r.user, "packageOrders"))
                    bought |= i(x.getAsJsonObject(), "packageId") == i(p, "id") && i(x.getAsJsonObject(), "pay_status") == 1;
                out.add(o("id", i(p, "id"), "name", s(p, "name"), "pay_status", bought ? 1 : 0, "recharge_amount", money(d(p, "price")), "des", des, "coupon_info", info));
            }
            return out;
        });
        s.auth("couponPackage/order", r -> {
            JsonObject p = AccountApi.find(arr(r.db.root, "couponPackages"), r.num("id", 0));
            if (p == null) throw new Server.Api(400, "券包不存在");
            for (JsonElement x : arr(r.user, "packageOrders"))
                if (i(x.getAsJsonObject(), "packageId") == i(p, "id") && i(x.getAsJsonObject(), "pay_status") == 1) throw new Server.Api(400, "您已购买过该券包");
            if (i(p, "stock") <= 0) throw new Server.Api(400, "券包已售罄");
            return newOrder(r, "packageOrders", "QB", d(p, "price"), o("packageId", i(p, "id")), s(p, "description"));
        });
        s.auth("user/transaction/getCouponPackageOrderList", r -> Server.page(r, MineApi.reversed(arr(r.user, "packageOrders")), 1));
        s.auth("user/transaction/getCouponPackageOrderItem", r -> {
            JsonObject order = null;
            for (JsonElement x : arr(r.user, "packageOrders")) if (s(x.getAsJsonObject(), "id").equals(r.str("order_id"))) order = x.getAsJsonObject();
            if (order == null) throw new Server.Api(400, "订单不存在");
            List<JsonObject> rows = new ArrayList<>();
            String today = LocalDate.now().toString();
            if (i(order, "pay_status") == 1) {
                for (JsonElement e : arr(r.user, "coupons")) {
                    JsonObject c = e.getAsJsonObject(), t = template(r.db, i(c, "couponId"));
                    if (t != null && s(c, "fromOrder").equals(s(order, "order_number")))
                        rows.add(o("denomination", denomination(t), "name", s(t, "name"), "order_number", s(c, "orderNumber"), "use_time", s(c, "useTime"),
                                "status", i(c, "state") == 1 ? 1 : s(t, "end").compareTo(today) < 0 ? -1 : 0));
                }
            } else {
                JsonObject p = AccountApi.find(arr(r.db.root, "couponPackages"), i(order, "packageId"));
                for (JsonElement x : p == null ? new JsonArray() : arr(p, "coupons")) {
                    JsonObject t = template(r.db, i(x.getAsJsonObject(), "couponId"));
                    if (t != null) rows.add(o("denomination", denomination(t), "name", s(t, "name"), "order_number", "", "use_time", "", "status", 2));
                }
            }
            return Server.page(r, rows, 1);
        });
    }

    /** One page of the ledger records of the given types, newest first (JpfPageResult: data). */
    static JsonObject ledger(Server.Req r, List<String> types, int maker) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr(r.user, "logs")) {
            JsonObject l = e.getAsJsonObject();
            if (types.contains(s(l, "type")) && i(l, "cj") == maker) rows.add(0, l);
        }
        return Server.page(r, rows, 1);
    }

    /** A new recharge or coupon-package order, unpaid: RecOkBean {order_id, order_number, payableAmount}. */
    static JsonObject newOrder(Server.Req r, String list, String prefix, double amount, JsonObject extra, String tip) {
        JsonArray orders = arr(r.user, list);
        int id = r.db.nextId(orders);
        String no = prefix + LocalDate.now().toString().replace("-", "") + String.format("%04d", i(r.user, "id")) + String.format("%03d", id);
        JsonObject o = o("id", id, "order_number", no, "total_amount", money(amount), "pay_status", 0, "create_time", OrderApi.now(), "des", List.of(o("tips", tip)));
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        orders.add(o);
        return o("order_id", String.valueOf(id), "order_number", no, "payableAmount", amount);
    }

    static JsonObject template(Db db, int id) {
        return AccountApi.find(arr(db.root, "coupons"), id);
    }

    static String denomination(JsonObject t) {
        return i(t, "type") == 2 ? money(d(t, "discount") * 10).replaceAll("\\.?0+$", "") : money(d(t, "money")).replaceAll("\\.00$", "");
    }

    /** How many of a coupon template the user holds in all (any state). */
    static int held(JsonObject u, int couponId) {
        int n = 0;
        if (u != null) for (JsonElement e : arr(u, "coupons")) if (i(e.getAsJsonObject(), "couponId") == couponId) n++;
        return n;
    }

    /** CouponItem of a template for the user (receive: the user holds its limit). */
    static JsonObject item(Server.Req r, JsonObject t) {
        int have = held(r.user, i(t, "id")), limit = Math.max(1, i(t, "limit")), used = 0;
        if (r.user != null) for (JsonElement e : arr(r.user, "coupons"))
            if (i(e.getAsJsonObject(), "couponId") == i(t, "id") && i(e.getAsJsonObject(), "state") == 1) used++;
        int type = i(t, "type");
        return o("id", i(t, "id"), "name", s(t, "name"), "denomination", denomination(t), "useCondition", money(d(t, "full")), "description", s(t, "scope"),
                "useStartDate", s(t, "start"), "useEndDate", s(t, "end"), "goodsPackageRestrictions", 0, "category", type == 2 ? 9 : type == 3 ? 11 : 1,
                "myRemarkTwo", type == 2 ? "满" + money(d(t, "full")) + "元打" + denomination(t) + "折" : "", "limitedQuantity", limit, "couponCount", have,
                "current_use_quantity", Math.max(0, limit - have), "useLimitedQuantity", 1, "usedCouponCount", used, "receive", have >= limit ? 1 : 0,
                "receiveStatus", i(t, "stock") <= 0 ? 1 : 0, "points", d(t, "points"));
    }

    /** The coupons on offer now (started, not ended, no points price); onlyOpen: those the user can still take. */
    static List<JsonObject> center(Server.Req r, boolean onlyOpen) {
        List<JsonObject> rows = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonElement e : arr(r.db.root, "coupons")) {
            JsonObject t = e.getAsJsonObject();
            if (d(t, "points") > 0 || s(t, "start").compareTo(today) > 0 || s(t, "end").compareTo(today) < 0) continue;
            JsonObject item = item(r, t);
            if (!onlyOpen || i(item, "receive") == 0 && i(item, "receiveStatus") == 0) rows.add(item);
        }
        return rows;
    }

    /** Gives the user one coupon of a template, checking dates, stock and the per-user limit. */
    static JsonObject claim(Server.Req r, int couponId, String fromOrder) {
        JsonObject t = template(r.db, couponId);
        String today = LocalDate.now().toString();
        if (t == null) throw new Server.Api(400, "优惠券不存在");
        if (s(t, "end").compareTo(today) < 0 || s(t, "start").compareTo(today) > 0) throw new Server.Api(400, "优惠券不在领取时间内");
        if (fromOrder == null && held(r.user, couponId) >= Math.max(1, i(t, "limit"))) throw new Server.Api(400, "您已领取过该优惠券");
        if (i(t, "stock") <= 0) throw new Server.Api(400, "优惠券已领完");
        t.addProperty("stock", i(t, "stock") - 1);
        int id = 1;
        for (JsonElement u : r.db.users) for (JsonElement c : arr(u.getAsJsonObject(), "coupons")) id = Math.max(id, i(c.getAsJsonObject(), "id") + 1);
        JsonObject c = o("id", id, "couponId", couponId, "state", 0, "receiveTime", OrderApi.now());
        if (fromOrder != null) c.addProperty("fromOrder", fromOrder);
        arr(r.user, "coupons").add(c);
        return c;
    }
}
