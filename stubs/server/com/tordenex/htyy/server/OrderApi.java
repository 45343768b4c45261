// Backend stand-in for the htyy shop app: the calls of orders and paying (order list, detail, cancel, receipt, logistics, pay channels, balance deduction).
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.obj;
import static com.tordenex.htyy.server.Db.s;
import static com.tordenex.htyy.server.GoodsApi.d;
import static com.tordenex.htyy.server.GoodsApi.money;
import static com.tordenex.htyy.server.GoodsApi.round;

/**
 * A user's goods orders live in user.orders (CartApi's checkout adds them): {id, orderNumber, status
 * (1 待付款, 2 待审核, 3 待发货, 4 已发货, 5 已完成, 6 已取消), category (2: transfer only), paymentMethod
 * (0 转账, 1 在线, 3 货到付款, 4 账期), createTime, remark, consignee, mobile, address, goods [{goodsId, name,
 * picture, manufacturerName, specification, expirationTime, price, quantity, giveaways}], totalAmount,
 * couponAmount, preferentialAmount, accountAmount (balance used), freightAmount, payableAmount (still
 * due while unpaid), couponIds [the user's coupon ids used], shipping [{company, sn, traces [{time, text}] oldest first, sent newest first}],
 * old (1: 原平台)}. Recharge orders (user.rechargeOrders) and coupon-package orders (user.packageOrders)
 * are {id, order_number, total_amount, pay_status, create_time, des}. Ledger: user.logs (see {@link #book}).
 */
class OrderApi {
    /** Ledger kinds: the asset key of each (type in the log: kind when it goes out, -kind when it comes in). */
    static final Map<Integer, String> ASSETS = Map.of(2, "balance", 3, "hongbao", 6, "point", 7, "gold_coin", 8, "debit", 9, "hongbao_manufacturer");

    static void routes(Server s) {
        // Per-user seed parts kept apart in seed.json ("userSeed": {"<user id>": {key: value}}), merged once at start.
        for (Map.Entry<String, JsonElement> e : obj(s.db.root, "userSeed").entrySet()) {
            JsonObject u = s.db.user(Integer.parseInt(e.getKey()));
            if (u != null) for (Map.Entry<String, JsonElement> x : e.getValue().getAsJsonObject().entrySet())
                if (x.getValue().isJsonArray()) arr(u, x.getKey()).addAll(x.getValue().getAsJsonArray());
                else if (x.getValue().isJsonObject()) x.getValue().getAsJsonObject().entrySet().forEach(y -> obj(u, x.getKey()).add(y.getKey(), y.getValue()));
                else u.add(x.getKey(), x.getValue());
            for (JsonElement o : arr(u == null ? new JsonObject() : u, "orders"))
                if (s(o.getAsJsonObject(), "createTime").length() == 10) o.getAsJsonObject().addProperty("createTime", s(o.getAsJsonObject(), "createTime") + " 09:30:00");
        }
        s.auth("user/transaction/getGoodsOrderList", OrderApi::list);
        s.auth("user/transaction/getOrderItem", r -> detail(r.user, order(r.user, r.str("orderNumber"))));
        s.auth("user/transaction/goods", r -> {
            JsonObject o = order(r.user, r.str("orderNumber"));
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                out.add(o("id", i(g, "goodsId"), "picture", s(g, "picture"), "name", s(g, "name"), "manufacturerName", s(g, "manufacturerName"),
                        "specification", s(g, "specification"), "expirationTime", s(g, "expirationTime"), "sellingPrice", money(d(g, "price")),
                        "quantity", i(g, "quantity"), "deliveryQuantity", i(o, "status") >= 4 ? i(g, "quantity") : 0, "orderType", i(o, "status"),
                        "giveaways", arr(g, "giveaways"), "ybfl", "", "cgbeizhu", "", "is_ym", 0, "reportUrl", ""));
            }
            return out;
        });
        s.auth("user/transaction/cancel", r -> {
            JsonObject o = order(r.user, r.need("orderNumber", "订单号不能为空"));
            if (i(o, "status") != 1) throw new Server.Api(400, "该订单不能取消");
            cancel(r.db, r.user, o);
            return true;
        });
        s.auth("user/order/comfirmGet", r -> {
            JsonObject o = order(r.user, r.need("order_id", "订单号不能为空"));
            if (i(o, "status") != 4) throw new Server.Api(400, "该订单不能确认收货");
            o.addProperty("status", 5);
            o.addProperty("receiveTime", now());
            int points = (int) (d(o, "payableAmount") + d(o, "accountAmount"));
            if (points > 0) book(r.user, 6, points, "确认收货赠送积分", s(o, "orderNumber"));
            return true;
        });
        s.auth("goods/cart/addGoods", r -> {
            JsonObject o = order(r.user, r.need("orderNumber", "订单号不能为空"));
            int n = 0;
            String why = "订单中没有商品";
            for (JsonElement e : arr(o, "goods")) {
                try {
                    n += toCart(r.db, r.user, i(e.getAsJsonObject(), "goodsId"), i(e.getAsJsonObject(), "quantity"));
                } catch (Server.Api x) {
                    why = x.getMessage();
                }
            }
            if (n == 0) throw new Server.Api(400, why);
            return true;
        });
        s.auth("DeductionAccount/deduction", r -> {
            JsonObject o = order(r.user, r.need("orderNumber", "订单号不能为空"));
            double m = Math.round(r.dbl("amount", 0) * 100) / 100.0, due = d(o, "payableAmount");
            if (i(o, "status") != 1) throw new Server.Api(400, "该订单不是待付款订单");
            if (m <= 0) throw new Server.Api(400, "请输入抵扣金额");
            if (m > due + 0.001) throw new Server.Api(400, "抵扣金额不能大于应付金额");
            book(r.user, 2, -m, "订单余额抵扣", s(o, "orderNumber"));
            o.addProperty("accountAmount", round(d(o, "accountAmount") + m));
            o.addProperty("payableAmount", round(due - m));
            if (due - m < 0.005) paid(o);
            return true;
        });
        s.auth("user/transaction/transferAccount", r -> {
            List<String> pics = r.list("picture");
            if (pics.isEmpty()) throw new Server.Api(400, "请上传转账凭证");
            JsonObject o = target(r);
            o.addProperty("transferAccountPicture", String.join(",", pics));
            if (i(o, "status") == 1) o.addProperty("status", 2);
            return true;
        });
        Server.H shipping = r -> {
            JsonObject o = order(r.user, r.need("orderNo", "订单号不能为空"));
            JsonArray delivery = new JsonArray();
            for (JsonElement e : arr(o, "shipping")) {
                JsonObject sh = e.getAsJsonObject();
                JsonArray log = new JsonArray();
                for (JsonObject t : MineApi.reversed(arr(sh, "traces"))) log.add(o("time", s(t, "time"), "message", s(t, "text")));
                delivery.add(o("info", o("delivery_company", s(sh, "company"), "delivery_sn", s(sh, "sn"), "quantity", s(sh, "quantity")), "isClick", false, "log", log));
            }
            return o("order_number", s(o, "orderNumber"), "delivery", delivery, "status", i(o, "status"), "payment", i(o, "paymentMethod"));
        };
        s.auth("user/orderShipping", shipping);
        s.auth("user/orderShippingOld", shipping);
        s.auth("user/logistics", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(order(r.user, r.need("orderNo", "订单号不能为空")), "shipping")) {
                JsonArray info = new JsonArray();
                for (JsonObject t : MineApi.reversed(arr(e.getAsJsonObject(), "traces"))) info.add(o("AcceptTime", s(t, "time"), "AcceptStation", s(t, "text")));
                out.add(o("LogisticsInfo", info));
            }
            return out;
        });

        // Paying. The channels are the payment SDKs' (never settled here) and bank transfer (a voucher to review).
        s.on("pay/list", r -> r.db.root.get("payChannels"));
        s.on("recharge/pay/list", r -> r.db.root.get("payChannels"));
        s.auth("pay/getPayChannel", r -> r.db.root.get("payChannels"));
        s.auth("pay/wechatPay", r -> {
            String no = sdk(r);
            return o("partnerid", "1900000109", "prepayid", "wx" + no, "payPackage", "Sign=WXPay", "noncestr", Db.md5(no).substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Db.md5("wx:" + no).toUpperCase(), "body", "");
        });
        s.auth("pay/aliPay", r -> {
            String no = sdk(r);
            return o("body", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(r.dbl("payableAmount", 0)) + "&sign=" + Db.md5("ali:" + no));
        });
        s.auth("pay/fuYouAppPay", r -> {
            String no = sdk(r);
            String day = LocalDate.now().toString().replace("-", "");
            return o("mchntCd", "0002900F0006944", "orderId", no, "orderAmt", String.valueOf(Math.round(r.dbl("payableAmount", 0) * 100)), "orderDate", day,
                    "backNotifyUrl", r.base + "/api/pay/notify", "goodsName", "订单" + no, "goodsDetail", "", "orderTmStart", day + "000000",
                    "orderTmEnd", day + "235959", "order_token", Db.md5("fy:" + no));
        });
        Server.H qr = r -> {
            String no = sdk(r);
            return o("mchnt_cd", "0002900F0006944", "order_amt", money(r.dbl("payableAmount", 0)), "order_date", LocalDate.now().toString(),
                    "order_id", no, "order_info", r.base + "/api/pay/qr/" + no, "order_pay_type", r.str("payType", "20"));
        };
        s.auth("pay/agriculturalJspay", qr);
        s.auth("pay/unionpay", qr);
        s.auth("pay/bestPayAli", qr);
        s.auth("pay/paymentStatus", r -> paidNow(target(r)));
        s.auth("draw/toDraw", r -> {
            JsonObject o = order(r.user, r.str("orderNumber"));
            return paidNow(o) ? o("can_route", 1, "app_img", "{base}/img/draw/pop.png", "app_url", "/wheel?type=1") : o("can_route", 0, "app_img", "", "app_url", "");
        });
        s.auth("promotion/get_choujiang_status", r -> o("pan_no", 0, "msg", "暂无抽奖", "img", ""));
    }

    // ---- orders ----

    static Object list(Server.Req r) {
        int type = r.num("type", 0);
        String from = r.str("startTime", ""), to = r.str("endTime", ""), name = r.str("goodsName", "");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(r.user, "orders")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject o : all) {
            int st = i(o, "status");
            boolean ok = type == -1 ? i(o, "old") == 1 : i(o, "old") != 1 && (type == 0 || type == 1 && st == 1 || type == 2 && st >= 2 && st <= 4 || type == 3 && st == 5 || type == 4 && st == 6);
            String day = s(o, "createTime").length() >= 10 ? s(o, "createTime").substring(0, 10) : s(o, "createTime");
            ok &= (from.isEmpty() || day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
            if (ok && !name.isEmpty()) {
                boolean has = false;
                for (JsonElement g : arr(o, "goods")) has |= s(g.getAsJsonObject(), "name").contains(name);
                ok = has;
            }
            if (!ok) continue;
            if (st == 5) total += d(o, "payableAmount") + d(o, "accountAmount");
            JsonObject row = Db.pick(o, "id", "orderNumber", "status", "createTime", "category", "payableAmount", "transferAccountPicture", "paymentMethod");
            row.add("electronicInvoice", arr(o, "electronicInvoice"));
            rows.add(row);
        }
        JsonObject p = Server.page(r, rows, 1);
        p.addProperty("ordersTotal", money(total));
        return p;
    }

    static JsonObject detail(JsonObject u, JsonObject o) {
        JsonObject d = Db.pick(o, "id", "orderNumber", "status", "category", "paymentMethod", "consignee", "mobile", "address", "createTime", "remark",
                "totalAmount", "couponAmount", "preferentialAmount", "accountAmount", "freightAmount", "payableAmount");
        d.addProperty("balance", d(obj(u, "assets"), "balance"));
        return d;
    }

    /** The user's goods order by number or id; code 400 when there is none. */
    static JsonObject order(JsonObject u, String key) {
        for (JsonElement e : arr(u, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (key != null && !key.isEmpty() && (key.equals(s(o, "orderNumber")) || key.equals(s(o, "id")))) return o;
        }
        throw new Server.Api(400, "订单不存在");
    }

    /** Cancels an unpaid order: the balance used comes back, so do its coupons and the stock. */
    static void cancel(Db db, JsonObject u, JsonObject o) {
        if (d(o, "accountAmount") > 0) book(u, 2, d(o, "accountAmount"), "订单取消退回余额", s(o, "orderNumber"));
        for (JsonElement c : arr(o, "couponIds"))
            for (JsonElement x : arr(u, "coupons")) if (i(x.getAsJsonObject(), "id") == c.getAsInt()) x.getAsJsonObject().addProperty("state", 0);
        for (JsonElement e : arr(o, "goods")) {
            JsonObject g = GoodsApi.goods(db, i(e.getAsJsonObject(), "goodsId"));
            if (g != null) g.addProperty("quantity", d(g, "quantity") + i(e.getAsJsonObject(), "quantity"));
        }
        o.addProperty("status", 6);
        o.addProperty("cancelTime", now());
    }

    /** Marks an order settled by the server itself: goods orders go on to delivery (3), others are paid. */
    static void paid(JsonObject o) {
        if (o.has("pay_status")) o.addProperty("pay_status", 1);
        else o.addProperty("status", 3);
        o.addProperty("payTime", now());
    }

    static boolean paidNow(JsonObject o) {
        return o.has("pay_status") ? i(o, "pay_status") == 1 : i(o, "status") >= 2 && i(o, "status") <= 5;
    }

    /** The order a payment call names (orderNumber, else orderId) among goods (order_type 1), recharge (2, 3) or package (4) orders. */
    static JsonObject target(Server.Req r) {
        String no = r.str("orderNumber", r.str("orderNo", "")), id = r.str("orderId", r.str("order_id", ""));
        int type = r.num("order_type", 0);
        String[] lists = type == 1 ? new String[]{"orders"} : type == 2 || type == 3 ? new String[]{"rechargeOrders"} : type == 4 ? new String[]{"packageOrders"}
                : new String[]{"orders", "rechargeOrders", "packageOrders"};
        for (String k : lists)
            for (JsonElement e : arr(r.user, k)) {
                JsonObject o = e.getAsJsonObject();
                String n = s(o, o.has("orderNumber") ? "orderNumber" : "order_number");
                if (!no.isEmpty() ? no.equals(n) : !id.isEmpty() && id.equals(s(o, "id"))) return o;
            }
        throw new Server.Api(400, "订单不存在");
    }

    /** Checks that a payment SDK may be started for the order; answers its number. Nothing is settled. */
    static String sdk(Server.Req r) {
        JsonObject o = target(r);
        if (paidNow(o)) throw new Server.Api(400, "订单已支付");
        if (i(o, "status") == 6 || i(o, "pay_status") == 2) throw new Server.Api(400, "订单已取消");
        String no = s(o, o.has("orderNumber") ? "orderNumber" : "order_number");
        Server.log("payment SDK started for " + no + " (type " + r.str("order_type", "?") + "), stays unpaid");
        return no;
    }

    // ---- shared helpers of the stand-in's later calls ----

    /**
     * Books amount (positive: in, negative: out) of one asset kind (see {@link #ASSETS}) to the user's
     * assets and ledger user.logs [{type, numerical_value, remark, orderNumber, create_time, cj}];
     * type is the kind when it goes out, minus the kind when it comes in (kind 9, the maker's red
     * packets, is logged as 3 with cj 1). Code 400 when it would go below zero.
     */
    static void book(JsonObject u, int kind, double amount, String remark, String orderNumber) {
        JsonObject a = obj(u, "assets");
        String key = ASSETS.get(kind);
        double v = d(a, key) + amount;
        if (v < -0.001) throw new Server.Api(400, (kind == 6 ? "积分" : kind == 7 ? "金币" : "余额") + "不足");
        boolean whole = kind == 6 || kind == 7;
        a.addProperty(key, whole ? String.valueOf(Math.round(v)) : money(v));
        int t = kind == 9 ? 3 : kind;
        String val = whole ? String.valueOf(Math.round(Math.abs(amount))) : money(Math.abs(amount));
        arr(u, "logs").add(o("type", amount < 0 ? t : -t, "numerical_value", val, "remark", remark, "orderNumber", orderNumber == null ? "" : orderNumber,
                "create_time", now(), "cj", kind == 9 ? 1 : 0));
    }

    /** Adds num of a goods to the user's cart through CartApi (its checks apply); answers 1. */
    static int toCart(Db db, JsonObject u, int goodsId, double num) {
        CartApi.add(db, u, goodsId, num, 1);
        return 1;
    }

    static String now() {
        return LocalDateTime.now().format(HomeApi.TIME);
    }
}
