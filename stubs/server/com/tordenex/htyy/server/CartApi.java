// Backend stand-in for the htyy shop app: the cart and checkout calls (cart groups, add, number, selection, delete, count, coupon and settle pricing, order submission).
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.obj;
import static com.tordenex.htyy.server.Db.s;
import static com.tordenex.htyy.server.GoodsApi.d;
import static com.tordenex.htyy.server.GoodsApi.money;
import static com.tordenex.htyy.server.GoodsApi.round;

/**
 * Each user's "cart" holds lines {goodsId, type, number, selection}, one per goods and way of buying:
 * type 7 bought in a live room (livePrice), 9 in a combination (comboId: its goods' lines make one
 * pack), else ordinary. A placed order goes to the user's "orders" in the shape OrderApi reads.
 */
class CartApi {
    static final Map<String, String> TAGS = Map.of("flash", "秒杀", "special", "特价", "full_reduce", "满减", "gift", "买赠");
    static final Map<String, String> COLORS = Map.of("秒杀", "#E62129", "特价", "#FF6A00", "满减", "#F91E1E", "买赠", "#FFB12A", "普通", "#4495FF", "失效", "#999999", "直播", "#E62129");

    static void routes(Server s) {
        s.auth("goods/cart/getAllBasketApp", CartApi::groups);
        s.auth("goods/cart/addCart", r -> {
            JsonObject to = r.user;
            int other = r.num("other_user_id", 0);
            if (other > 0 && other != i(r.user, "id")) {
                to = r.db.user(other);
                if (to == null || to.has("cancelled") || s(r.user, "mobile").isEmpty() || !s(to, "mobile").equals(s(r.user, "mobile")))
                    throw new Server.Api(400, "不能为该账号加购");
            }
            if (r.num("type", 1) == 9) PromApi.addCombo(r, to);
            else add(r.db, to, r.num("goodsId", 0), r.dbl("number", 0), r.num("type", 1));
            return "加入购物车成功";
        });
        s.auth("goods/cart/updateGoodsCart", r -> {
            JsonObject line = line(r.user, r.num("goodsId", 0), r.num("type", 1));
            if (line == null) throw new Server.Api(400, "购物车中没有该商品");
            String bad = bad(GoodsApi.goods(r.db, r.num("goodsId", 0)), r.dbl("number", 0));
            if (bad != null) throw new Server.Api(400, bad);
            line.addProperty("number", r.dbl("number", 0));
            return "修改成功";
        });
        s.auth("goods/cart/updateSelect", r -> {
            for (JsonObject c : objs(r, "list")) {
                JsonObject line = line(r.user, i(c, "goodsId"), i(c, "type"));
                if (line != null) line.addProperty("selection", i(c, "selection") == 1 ? 1 : 0);
            }
            return "修改成功";
        });
        s.auth("goods/cart/delBasket", r -> {
            List<JsonObject> list = objs(r, "list");
            if (list.isEmpty()) throw new Server.Api(400, "请选择要删除的商品");
            for (JsonObject c : list) arr(r.user, "cart").remove(line(r.user, i(c, "goodsId"), i(c, "type")));
            return "删除成功";
        });
        s.auth("goods/cart/getBasketCount", r -> arr(r.user, "cart").size());
        // Favourites to the cart (goodsId [..]), each at least its minimum.
        s.auth("goods/cart/addGoodsCart", r -> {
            if (r.list("goodsId").isEmpty()) throw new Server.Api(400, "请选择商品");
            for (String id : r.list("goodsId")) add(r.db, r.user, GoodsApi.num(id), Math.max(1, d(GoodsApi.need(r.db, GoodsApi.num(id)), "minimum")), 1);
            return "已加入购物车";
        });
        // Pricing of the selected lines: CartCoupon for the cart bar, a freight hint, PlaceSureData for checkout.
        s.auth("goods/cart/getCouponAmount", r -> {
            JsonObject c = price(r, objs(r, "list"), 1, false), m = c.getAsJsonObject("moneyDetail");
            double reduce = d(m, "singleReduceAmount"), coupon = d(m, "couponAmount");
            return o("totalAmount", d(c, "charged"), "couponAmount", coupon, "discountAmount", round(reduce + coupon), "unCouponAmount", d(c, "unCoupon"),
                    "freightGapAmount", d(m, "freightGapAmount"), "msg", (reduce > 0 ? "满减已减" + money(reduce) + "元 " : "") + (coupon > 0 ? "优惠券可省" + money(coupon) + "元" : ""));
        });
        s.auth("goods/cart/settleAccountTip", r -> {
            List<JsonObject> sel = new ArrayList<>();
            for (JsonElement e : arr(r.user, "cart")) if (sel(e.getAsJsonObject())) sel.add(e.getAsJsonObject());
            JsonObject m = price(r, sel, 1, false).getAsJsonObject("moneyDetail");
            return d(m, "freightAmount") > 0 ? "本单还差" + money(d(m, "freightGapAmount")) + "元可免运费，现在结算需支付运费" + money(d(m, "freightAmount")) + "元，是否继续结算？" : "";
        });
        s.auth("goods/cart/settleAccount", r -> {
            JsonObject c = price(r, objs(r, "list"), r.num("paymentMethod", 1), true);
            return o("list", c.get("list"), "moneyDetail", c.get("moneyDetail"), "full_combination_gift", c.get("fullGifts"), "salesman_goods_combination_gift", new JsonArray());
        });
        s.auth("user/order/submitOrder", CartApi::submit);
    }

    // ---- cart lines ----

    static JsonObject line(JsonObject user, int goodsId, int type) {
        return line(user, goodsId, type, -1);
    }

    /** The user's line of the goods bought as type (7 live, 9 in a combination: of combo, or any when -1, else ordinary whatever the type). */
    static JsonObject line(JsonObject user, int goodsId, int type, int combo) {
        for (JsonElement e : arr(user, "cart")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "goodsId") == goodsId && kind(i(c, "type")) == kind(type) && (combo < 0 || i(c, "comboId") == combo)) return c;
        }
        return null;
    }

    static int kind(int type) {
        return type == 7 || type == 9 ? type : 1;
    }

    /** The combination a cart line belongs to, or null. */
    static JsonObject combo(Db db, JsonObject line) {
        return i(line, "type") == 9 ? AccountApi.find(arr(db.root, "combos"), i(line, "comboId")) : null;
    }

    /** What one pack's goods cost one by one. */
    static double packList(Db db, JsonObject combo) {
        double t = 0;
        for (JsonElement x : arr(combo, "goods")) t += i(x.getAsJsonObject(), "num") * d(GoodsApi.goods(db, i(x.getAsJsonObject(), "goodsId")), "sellingPrice");
        return t;
    }

    /** Pieces of the goods in one pack of the combination. */
    static int num(JsonObject combo, int goodsId) {
        for (JsonElement x : arr(combo, "goods")) if (i(x.getAsJsonObject(), "goodsId") == goodsId) return Math.max(1, i(x.getAsJsonObject(), "num"));
        return 1;
    }

    /** Why n pieces of g cannot be bought, or null. */
    static String bad(JsonObject g, double n) {
        if (g == null) return "商品不存在";
        if (i(g, "goodsStatus") != 1) return s(g, "name") + "已下架";
        if (n <= 0) return "购买数量不能为0";
        if (n < d(g, "minimum")) return s(g, "name") + "最低购买" + i(g, "minimum") + s(g, "unit");
        if (d(g, "maximum") > 0 && n > d(g, "maximum")) return s(g, "name") + "最多购买" + i(g, "maximum") + s(g, "unit");
        if (n > d(g, "quantity")) return s(g, "name") + "库存不足，当前库存" + i(g, "quantity") + s(g, "unit");
        return null;
    }

    static JsonObject add(Db db, JsonObject user, int goodsId, double n, int type) {
        return add(db, user, goodsId, n, type, -1);
    }

    /** Adds n pieces to the user's line of the goods bought as type (of the combination combo; a new line is selected). */
    static JsonObject add(Db db, JsonObject user, int goodsId, double n, int type, int combo) {
        JsonObject g = GoodsApi.goods(db, goodsId), line = line(user, goodsId, type, combo);
        String bad = bad(g, n + (line == null ? 0 : d(line, "number")));
        if (bad != null) throw new Server.Api(400, n <= 0 ? "购买数量不能为0" : bad);
        if (line == null) arr(user, "cart").add(line = o("goodsId", goodsId, "type", type <= 0 ? 1 : type, "number", 0, "selection", 1));
        if (combo > 0) line.addProperty("comboId", combo);
        line.addProperty("number", d(line, "number") + n);
        return line;
    }

    /** The JSON objects sent as a list under key (each one JSON text). */
    static List<JsonObject> objs(Server.Req r, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (String v : r.list(key)) if (v.startsWith("{")) out.add(JsonParser.parseString(v).getAsJsonObject());
        return out;
    }

    /** Whether the line is selected (lines added elsewhere may lack the key: selected). */
    static boolean sel(JsonObject line) {
        return !line.has("selection") || i(line, "selection") == 1;
    }

    // ---- pricing ----

    static JsonObject part(String title, double price, double n, boolean coupon) {
        return o("title", title, "price", money(price), "number", (int) n, "subtotal", money(price * n), "couponEnabled", coupon);
    }

    /**
     * The price parts of n pieces (MultiPrice): the flash / special price up to the item's limit,
     * the rest at the ladder price; only the latter counts for coupons. Goods bought in a live room
     * cost the room's price, those of a combination their own price (the pack's is taken off later).
     */
    static JsonArray parts(Db db, JsonObject g, double n, JsonObject line) {
        JsonArray out = new JsonArray();
        int id = i(g, "id");
        if (kind(i(line, "type")) != 1) {
            out.add(part(i(line, "type") == 7 ? "直播价" : "套餐", i(line, "type") == 7 ? d(line, "livePrice") : Double.parseDouble(s(g, "sellingPrice")), n, false));
            return out;
        }
        JsonObject p = GoodsApi.promo(db, id, "flash", "special");
        double rest = n;
        if (p != null) {
            JsonObject it = GoodsApi.item(p, id);
            double k = i(it, "limit") > 0 ? Math.min(n, i(it, "limit")) : n;
            out.add(part(s(p, "type").equals("flash") ? "秒杀价" : "特价", d(it, "price"), k, false));
            rest -= k;
        }
        if (rest > 0) {
            double up = GoodsApi.ladder(g, rest);
            out.add(part(up < Double.parseDouble(s(g, "sellingPrice")) ? "阶梯价" : "原价", up, rest, true));
        }
        return out;
    }

    static double sum(JsonArray parts, boolean couponOnly) {
        double t = 0;
        for (JsonElement e : parts) if (!couponOnly || e.getAsJsonObject().get("couponEnabled").getAsBoolean()) t += d(e.getAsJsonObject(), "subtotal");
        return round(t);
    }

    /** The gifts of n pieces under a running gift promotion (PlaceGoods.GiftGoods), else empty. */
    static JsonArray gifts(Db db, JsonObject g, double n) {
        JsonArray out = new JsonArray();
        JsonObject p = GoodsApi.promo(db, i(g, "id"), "gift");
        if (p == null) return out;
        JsonObject rule = obj(p, "rule"), gift = GoodsApi.goods(db, i(rule, "giftGoodsId"));
        if (gift == null) return out;
        int q = (int) (n / Math.max(1, i(rule, "buy"))) * i(rule, "giftNum");
        out.add(o("name", s(gift, "name"), "expirationDate", s(gift, "expirationDate"), "giveawayQuantity", Math.min(q, i(gift, "quantity")), "giftPrice", 0,
                "remark", s(p, "name") + "，赠" + s(gift, "name")));
        return out;
    }

    /**
     * Prices chosen lines {goodsId, type, number} for the user paying by pay: "list" (PlaceGoods),
     * "moneyDetail" (PlaceAmount), and for the server "charged", "unCoupon", "userCoupon", "fullGifts"
     * (PlaceGift, with the gifts chosen in full_combination_gift_select). strict: unapproved users and
     * unbuyable lines are refused (else such lines are left out).
     */
    static JsonObject price(Server.Req r, List<JsonObject> chosen, int pay, boolean strict) {
        Db db = r.db;
        JsonObject u = r.user;
        if (strict && chosen.isEmpty()) throw new Server.Api(400, "请选择要结算的商品");
        if (strict && !GoodsApi.priceEnable(u)) throw new Server.Api(400, "您的资质尚未审核通过，暂不能下单");
        JsonObject shop = obj(db.root, "shop");
        JsonArray lines = new JsonArray();
        double list = 0, charged = 0, unCoupon = 0, count = 0, pack = 0;
        Map<Integer, Double> reduceBase = new LinkedHashMap<>(), couponBase = new LinkedHashMap<>(), giftBase = new LinkedHashMap<>();
        Set<Integer> packs = new HashSet<>();
        for (JsonObject c : chosen) {
            JsonObject g = GoodsApi.goods(db, i(c, "goodsId")), line = line(u, i(c, "goodsId"), i(c, "type")), combo = combo(db, line);
            double n = d(c, "number");
            String bad = bad(g, n);
            if (bad != null) {
                if (strict) throw new Server.Api(400, bad);
                continue;
            }
            JsonArray parts = parts(db, g, n, line);
            double total = sum(parts, false), cou = sum(parts, true);
            list += n * Double.parseDouble(s(g, "sellingPrice"));
            charged += total;
            unCoupon += total - cou;
            count += n;
            couponBase.merge(i(g, "id"), cou, Double::sum);
            JsonObject full = combo != null ? null : GoodsApi.promo(db, i(g, "id"), "full_reduce");
            if (full != null) reduceBase.merge(i(full, "id"), total, Double::sum);
            // A fixed pack costs its price: what its goods cost one by one above that is taken off once per combination.
            if (combo != null && i(combo, "type") == 0 && packs.add(i(combo, "id"))) pack += n / num(combo, i(g, "id")) * (packList(db, combo) - d(combo, "price"));
            for (JsonElement e : arr(db.root, "fullGifts")) {
                JsonObject f = e.getAsJsonObject();
                if (combo == null && i(f, "status") == 1 && GoodsApi.active(f) && arr(f, "goodsIds").contains(new com.google.gson.JsonPrimitive(i(g, "id")))) giftBase.merge(i(f, "id"), total, Double::sum);
            }
            lines.add(o("id", i(g, "id"), "thumbnail", s(g, "pic"), "name", s(g, "name"), "manufacturerName", s(g, "manufacturerName"),
                    "specification", s(g, "specification"), "expirationDate", s(g, "expirationDate"), "price", money(total / n), "cartNumber", (int) n,
                    "discountPrice", 0, "multiPrice", parts.size() > 1 ? parts : new JsonArray(), "giftGoodsViews", gifts(db, g, n)));
        }
        double reduce = 0;
        for (Map.Entry<Integer, Double> e : reduceBase.entrySet()) {
            JsonObject rule = obj(AccountApi.find(arr(db.root, "promotions"), e.getKey()), "rule");
            if (e.getValue() >= d(rule, "full")) reduce += d(rule, "reduce");
        }
        // Full gifts reached (root.fullGifts, with gifts [{goodsId, num}] and the activity discount reduce): their gifts (all, or the one
        // chosen: else the first); the order takes one activity discount, the chosen or the largest.
        JsonArray fullGifts = new JsonArray(), discounts = new JsonArray();
        List<JsonObject> reached = new ArrayList<>();
        JsonObject act = null;
        int want = r.num("activityDiscount", -1);
        for (JsonElement e : arr(db.root, "fullGifts")) {
            JsonObject f = e.getAsJsonObject(), sel = null;
            if (!giftBase.containsKey(i(f, "id")) || giftBase.get(i(f, "id")) < d(f, "discount_condition")) continue;
            for (JsonObject x : objs(r, "full_combination_gift_select")) if (i(x, "full_combination_id") == i(f, "id")) sel = x;
            JsonArray gift = new JsonArray();
            for (JsonElement x : arr(f, "gifts")) {
                JsonObject gg = GoodsApi.goods(db, i(x.getAsJsonObject(), "goodsId"));
                int k = i(x.getAsJsonObject(), "num");
                if (gg == null || d(gg, "quantity") < k) continue;
                boolean on = i(f, "discount_type") == 0 || (sel == null ? gift.size() == 0 : arr(sel, "gift_id").contains(new com.google.gson.JsonPrimitive(i(gg, "id"))));
                gift.add(o("id", gift.size() + 1, "gift_id", i(gg, "id"), "select", on ? 1 : 0, "price", 0, "subtotal", "0.00", "num", k, "name", s(gg, "name")));
            }
            fullGifts.add(o("id", i(f, "id"), "name", s(f, "name"), "describe", s(f, "describe"), "gift_type", i(f, "discount_type"), "discount_type", i(f, "discount_type"), "gift", gift));
            reached.add(f);
            if (d(f, "reduce") > 0 && (act == null || i(f, "id") == want || i(act, "id") != want && d(f, "reduce") > d(act, "reduce"))) act = f;
        }
        for (JsonObject f : reached)
            if (d(f, "reduce") > 0) discounts.add(o("id", i(f, "id"), "name", s(f, "name") + "，立减" + money(d(f, "reduce")) + "元", "select", f == act ? 1 : 0));
        double activity = act == null ? 0 : d(act, "reduce");
        // The one coupon that saves most on the goods it may be used for.
        JsonObject best = null, bestCoupon = null;
        double coupon = 0;
        for (JsonElement e : arr(u, "coupons")) {
            JsonObject uc = e.getAsJsonObject(), t = AccountApi.find(arr(db.root, "coupons"), i(uc, "couponId"));
            if (i(uc, "state") != 0 || t == null || !GoodsApi.active(t)) continue;
            double base = 0;
            for (Map.Entry<Integer, Double> b : couponBase.entrySet())
                if (arr(t, "goodsIds").size() == 0 || arr(t, "goodsIds").contains(new com.google.gson.JsonPrimitive(b.getKey()))) base += b.getValue();
            double save = base <= 0 || base < d(t, "full") ? 0 : i(t, "type") == 2 ? round(base * (1 - d(t, "discount"))) : Math.min(d(t, "money"), base);
            if (save > coupon) {
                coupon = save;
                best = uc;
                bestCoupon = t;
            }
        }
        JsonArray used = new JsonArray();
        if (best != null) used.add(o("id", i(best, "id"), "name", s(bestCoupon, "name"), "category", i(bestCoupon, "type"),
                "denomination", i(bestCoupon, "type") == 2 ? money(d(bestCoupon, "discount") * 10) + "折" : money(d(bestCoupon, "money")),
                "useCondition", money(d(bestCoupon, "full")), "description", s(bestCoupon, "scope"), "useStartDate", s(bestCoupon, "start"), "useEndDate", s(bestCoupon, "end")));
        JsonObject freight = obj(shop, "freight");
        double after = round(charged - pack - reduce - coupon - activity);
        double fee = after > 0 && after < d(freight, "free") ? d(freight, "fee") : 0;
        JsonArray methods = arr(shop, "paymentMethods");
        int method = methods.contains(new com.google.gson.JsonPrimitive(pay)) ? pay : methods.size() > 0 ? methods.get(0).getAsInt() : 1;
        JsonObject m = o("totalAmount", round(list), "preferentialAmount", round(list - charged), "singleReduceAmount", reduce, "couponAmount", coupon, "combinationSaleAmount", round(pack),
                "couponList", used, "freightAmount", fee, "freightGapAmount", after > 0 ? round(Math.max(0, d(freight, "free") - after)) : 0, "freeFreightAmount", 0,
                "payAmount", round(after + fee), "paymentMethod", method, "paymentMethodList", methods, "invoice", i(shop, "invoice"),
                "invoiceList", arr(shop, "invoiceTypes"), "discountAmount", activity, "activityDiscount", act == null ? 0 : i(act, "id"), "activityDiscountList", discounts,
                "goodsCountNumber", count, "spendableAccount", d(obj(u, "assets"), "balance"), "msg", "");
        return o("list", lines, "moneyDetail", m, "charged", round(charged - pack), "unCoupon", round(unCoupon - pack), "userCoupon", best, "fullGifts", fullGifts);
    }

    // ---- the cart groups (List<CartItem>) ----

    static Object groups(Server.Req r) {
        Db db = r.db;
        Map<String, JsonObject> groups = new TreeMap<>();
        for (JsonElement e : arr(r.user, "cart")) {
            JsonObject c = e.getAsJsonObject(), g = GoodsApi.goods(db, i(c, "goodsId"));
            double n = d(c, "number");
            boolean dead = g == null || i(g, "goodsStatus") != 1 || d(g, "quantity") < Math.max(1, d(g, "minimum")), live = !dead && i(c, "type") == 7;
            // A combination's goods make one group (a fixed pack: type 5, a pick-your-own set: 2), those bought in a live room another.
            JsonObject combo = dead ? null : combo(db, c), p = dead || live || combo != null ? null : GoodsApi.promo(db, i(g, "id"), "flash", "special", "full_reduce", "gift");
            String tag = dead ? "失效" : combo != null ? s(combo, "mark") : live ? "直播" : p == null ? "普通" : TAGS.get(s(p, "type"));
            String key = dead ? "3" : combo != null ? "0" + i(combo, "id") : live ? "0" : p == null ? "2" : String.format("1%05d", i(p, "id"));
            JsonObject grp = groups.computeIfAbsent(key, k -> o("type", combo == null ? 1 : i(combo, "type") == 0 ? 5 : 2, "tag", tag, "color", COLORS.get(tag), "selection", 1,
                    "basketType", 1, "combo", combo, "list", new JsonArray()));
            grp.add("promotion", p);
            if (g == null) continue;
            JsonArray parts = dead ? new JsonArray() : parts(db, g, n, c), ladders = arr(g, "tieredPricingList");
            boolean onPromo = kind(i(c, "type")) != 1 || GoodsApi.promo(db, i(g, "id"), "flash", "special") != null;
            double unit = dead ? Double.parseDouble(s(g, "sellingPrice")) : d(parts.get(0).getAsJsonObject(), "price");
            int type = !onPromo && ladders.size() > 0 && n >= d(ladders.get(0).getAsJsonObject(), "quantity") ? 4 : i(c, "type");
            JsonObject x = o("id", i(g, "id"), "basketId", i(g, "id") + "_" + i(c, "type"), "cartGoodsId", i(g, "id"), "thumbnail", s(g, "pic"), "name", s(g, "name"),
                    "specification", s(g, "specification"), "manufacturerName", s(g, "manufacturerName"), "quantity", d(g, "quantity"),
                    "price", onPromo ? unit : Double.parseDouble(s(g, "sellingPrice")), "originalPrice", Double.parseDouble(s(g, "sellingPrice")),
                    "goodsLadders", onPromo ? new JsonArray() : ladders, "basketStatus", dead ? 0 : 1, "basketType", type, "cartNumber", n,
                    "couponEnabled", !onPromo, "couponEnabledNumber", onPromo ? 0 : (int) n, "expirationDate", s(g, "expirationDate"),
                    "selection", sel(c) ? 1 : 0, "minimum", d(g, "minimum"), "packages", d(g, "packages"), "piece", d(g, "piece"),
                    "restrictBuyNumber", d(g, "maximum") > 0 ? d(g, "maximum") : -1, "priceEnable", GoodsApi.priceEnable(r.user),
                    "promotionType", dead ? 0 : GoodsApi.promoType(db, g), "multiPrice", parts.size() > 1 ? parts : new JsonArray(),
                    "giftGoodsViews", dead ? new JsonArray() : gifts(db, g, n), "isUpdateNumber", dead ? 0 : 1, "tag", tag,
                    "msg", type == 4 ? "满" + i(ladders.get(0).getAsJsonObject(), "quantity") + s(g, "unit") + "起享阶梯价" : "",
                    "goodsLabels", p != null && s(p, "type").equals("gift") ? List.of(o("goodsId", i(g, "id"), "id", i(p, "id"), "type", 4)) : List.of());
            grp.getAsJsonArray("list").add(x);
            if (!sel(c)) grp.addProperty("selection", 0);
            grp.addProperty("allPrice", money(d(grp, "allPrice") + sum(parts, false)));
            if (sel(c)) grp.addProperty("selected", d(grp, "selected") + sum(parts, false));
        }
        JsonArray out = new JsonArray();
        for (JsonObject grp : groups.values()) {
            JsonObject p = grp.has("promotion") && grp.get("promotion").isJsonObject() ? grp.getAsJsonObject("promotion") : null, rule = p == null ? null : obj(p, "rule");
            JsonObject combo = grp.get("combo").isJsonObject() ? grp.getAsJsonObject("combo") : null;
            String type = p == null ? "" : s(p, "type"), msg = s(grp, "tag").equals("失效") ? "以下商品已下架或库存不足" : "";
            if (type.equals("full_reduce")) msg = d(grp, "selected") >= d(rule, "full") ? "已满" + i(rule, "full") + "元，结算时减" + i(rule, "reduce") + "元"
                    : "再买" + money(d(rule, "full") - d(grp, "selected")) + "元可减" + i(rule, "reduce") + "元";
            else if (type.equals("gift")) msg = s(p, "name") + "，每买" + i(rule, "buy") + "件赠" + s(GoodsApi.goods(r.db, i(rule, "giftGoodsId")), "name") + i(rule, "giftNum") + "件";
            else if (p != null) msg = s(p, "name") + "，" + s(p, "end") + "结束";
            else if (combo != null) {
                JsonObject first = grp.getAsJsonArray("list").get(0).getAsJsonObject();
                double packs = i(combo, "type") == 0 ? d(first, "cartNumber") / num(combo, i(first, "id")) : 1;
                grp.addProperty("quantity", (int) packs);
                if (i(combo, "type") == 0) grp.addProperty("allPrice", money(packs * d(combo, "price")));
                msg = s(combo, "name") + (i(combo, "type") == 0 ? "，套餐价¥" + money(d(combo, "price")) : "");
            }
            // Coupons the user may still take for goods of this group (the banner speaks of those for all goods).
            List<JsonObject> open = s(grp, "tag").equals("失效") ? List.of() : coupons(r, grp.getAsJsonArray("list"), "id", false);
            if (!open.isEmpty()) {
                grp.addProperty("receive_coupon_tip", 1);
                grp.addProperty("coupon_msg", "可领" + s(open.get(0), "name"));
            }
            grp.addProperty("msg", msg);
            grp.remove("promotion");
            grp.remove("combo");
            grp.remove("selected");
            out.add(grp);
        }
        return out;
    }

    /** Templates of the coupons the user may still take that are for the goods of one of the items (wide: or for all goods). */
    static List<JsonObject> coupons(Server.Req r, JsonArray items, String key, boolean wide) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : MeansApi.center(r, true)) {
            JsonObject t = MeansApi.template(r.db, i(c, "id"));
            boolean fits = wide && arr(t, "goodsIds").size() == 0;
            for (JsonElement x : items) fits |= arr(t, "goodsIds").contains(new com.google.gson.JsonPrimitive(i(x.getAsJsonObject(), key)));
            if (fits) out.add(t);
        }
        return out;
    }

    // ---- the order ----

    /** submitOrder: prices cartParams like settleAccount, then takes stock and the coupon, empties those cart lines and files the order. */
    static Object submit(Server.Req r) {
        Db db = r.db;
        JsonObject u = r.user, shop = obj(db.root, "shop");
        List<JsonObject> chosen = objs(r, "cartParams");
        JsonObject addr = AccountApi.find(arr(u, "addresses"), r.num("addressId", 0));
        if (addr == null) throw new Server.Api(400, "请选择收货地址");
        JsonObject invoice = AccountApi.find(arr(shop, "invoiceTypes"), r.num("invoice", -1));
        if (invoice == null) throw new Server.Api(400, "请选择发票类型");
        int pay = r.num("paymentMethod", r.num("type", -1));
        if (!arr(shop, "paymentMethods").contains(new com.google.gson.JsonPrimitive(pay))) throw new Server.Api(400, "请选择支付方式");
        JsonObject c = price(r, chosen, pay, true), m = c.getAsJsonObject("moneyDetail");
        JsonArray goods = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("list")) {
            JsonObject l = e.getAsJsonObject(), g = GoodsApi.goods(db, i(l, "id"));
            g.addProperty("quantity", d(g, "quantity") - i(l, "cartNumber"));
            g.addProperty("sales", i(g, "sales") + i(l, "cartNumber"));
            JsonArray give = new JsonArray();
            for (JsonElement x : arr(l, "giftGoodsViews")) {
                JsonObject gift = x.getAsJsonObject(), gg = GoodsApi.goods(db, i(obj(GoodsApi.promo(db, i(g, "id"), "gift"), "rule"), "giftGoodsId"));
                if (i(gift, "giveawayQuantity") <= 0 || gg == null) continue;
                gg.addProperty("quantity", d(gg, "quantity") - i(gift, "giveawayQuantity"));
                give.add(o("giftName", s(gift, "name"), "giftNumber", i(gift, "giveawayQuantity"), "giftPrice", 0));
            }
            goods.add(o("goodsId", i(g, "id"), "name", s(g, "name"), "picture", s(g, "pic"), "manufacturerName", s(g, "manufacturerName"),
                    "specification", s(g, "specification"), "expirationTime", s(g, "expirationDate"), "price", d(l, "price"), "quantity", i(l, "cartNumber"), "giveaways", give));
        }
        for (JsonObject x : chosen) arr(u, "cart").remove(line(u, i(x, "goodsId"), i(x, "type")));
        // The gifts chosen of the full gifts reached go with the order's first goods of each.
        for (JsonElement e : c.getAsJsonArray("fullGifts")) {
            JsonArray of = arr(AccountApi.find(arr(db.root, "fullGifts"), i(e.getAsJsonObject(), "id")), "goodsIds");
            JsonObject to = null;
            for (JsonElement x : goods) if (to == null && of.contains(x.getAsJsonObject().get("goodsId"))) to = x.getAsJsonObject();
            for (JsonElement x : arr(e.getAsJsonObject(), "gift")) {
                JsonObject gift = x.getAsJsonObject(), gg = GoodsApi.goods(db, i(gift, "gift_id"));
                if (i(gift, "select") != 1 || to == null) continue;
                gg.addProperty("quantity", d(gg, "quantity") - i(gift, "num"));
                arr(to, "giveaways").add(o("giftName", s(gift, "name"), "giftNumber", i(gift, "num"), "giftPrice", 0));
            }
        }
        int id = 1000;
        for (JsonElement x : db.users) for (JsonElement e : arr(x.getAsJsonObject(), "orders")) id = Math.max(id, i(e.getAsJsonObject(), "id"));
        String number = "HY" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%07d", ++id);
        JsonObject uc = c.get("userCoupon").isJsonObject() ? c.getAsJsonObject("userCoupon") : null;
        if (uc != null) {
            uc.addProperty("state", 1);
            uc.addProperty("orderNumber", number);
            uc.addProperty("useTime", LocalDateTime.now().format(HomeApi.TIME));
        }
        double payable = d(m, "payAmount");
        arr(u, "orders").add(o("id", String.valueOf(id), "orderNumber", number, "status", pay == 3 || payable < 0.001 ? 3 : 1, "category", pay == 0 ? 2 : 1,
                "paymentMethod", pay, "createTime", LocalDateTime.now().format(HomeApi.TIME), "remark", r.str("remark", ""), "consignee", s(addr, "consignee"),
                "mobile", s(addr, "mobile"), "address", s(addr, "district") + " " + s(addr, "address"), "goods", goods, "totalAmount", d(m, "totalAmount"),
                "couponAmount", d(m, "couponAmount"), "preferentialAmount", round(d(m, "preferentialAmount") + d(m, "singleReduceAmount") + d(m, "combinationSaleAmount") + d(m, "discountAmount")),
                "singleReduceAmount", d(m, "singleReduceAmount"), "accountAmount", 0, "freightAmount", d(m, "freightAmount"), "payableAmount", payable,
                "couponIds", uc == null ? List.of() : List.of(i(uc, "id")), "invoice", i(invoice, "id"), "invoiceName", s(invoice, "name"),
                "referralCode", r.str("referralCode", "")));
        Server.log("order " + number + " of " + s(u, "username") + ": " + goods.size() + " goods, payable " + money(payable));
        return o("id", String.valueOf(id), "orderNumber", number, "payableAmount", payable, "paymentMethod", pay);
    }
}
