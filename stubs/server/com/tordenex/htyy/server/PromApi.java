// Backend stand-in for the htyy shop app: the calls of promotions (zones, districts, brands, full gifts, group buys, combinations, activity areas), points exchanges, red packets and games.
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.obj;
import static com.tordenex.htyy.server.Db.s;
import static com.tordenex.htyy.server.OrderApi.book;
import static com.tordenex.htyy.server.GoodsApi.d;
import static com.tordenex.htyy.server.GoodsApi.money;

/**
 * Goods zones are root.zones {name: [goods ids]}; districts (specialDistrictId) are the promotions
 * with their styling in root.districts. Group buys: root.groupBuys; full gifts: root.fullGifts;
 * combinations: root.combos; zone menus: root.zoneMenus; ad pages: root.adPages. Games: root.draws
 * (wheel), root.rains (red-packet rain), root.browseGift, root.pointsPackets, root.hongbaoGet; a user's
 * prizes are user.prizes, plays user.plays {"draw:<id>:<day>": n, ...}.
 */
class PromApi {
    static final Random RANDOM = new Random();

    static void routes(Server s) {
        // Goods zones (XPageList<Goods>).
        s.on("promotion/baoList", r -> goodsPage(r, zone(r.db, "bao"), null));
        s.on("promotion/laDanPurchaseList", r -> goodsPage(r, zone(r.db, "ladan"), null));
        s.on("promotion/specialGoodsList", r -> goodsPage(r, r.num("specialFlag", 1) == 2 ? zone(r.db, "cold") : where(r.db, g -> i(g, "containEphedra") == 1), null));
        s.on("promotion/singleReduceList", r -> goodsPage(r, promotionGoods(r.db, "full_reduce"), null));
        s.on("promotion/godCouponList", r -> goodsPage(r, zone(r.db, "godCoupon"), null));
        s.on("promotion/CouponGoodsList", r -> goodsPage(r, zone(r.db, "couponGoods"), null));
        s.on("goods/goodsInfo/newPersonList", r -> goodsPage(r, zone(r.db, "newPerson"), null));
        s.on("promotion/discountActivityList", r -> goodsPage(r, zone(r.db, "discount"), null));
        s.on("ladderPrice/searchList", r -> goodsPage(r, where(r.db, g -> arr(g, "tieredPricingList").size() > 0), null));
        // 活动打折 (isActivityPromotion 1): goods of full-reduce and gift activities; 商品打折: goods at a flash or special price.
        s.on("promotion/promotionActivity", r -> goodsPage(r, where(r.db, g -> r.num("isActivityPromotion", 0) == 1 ? i(g, "promotionType") >= 3 : i(g, "promotionType") != 0 && i(g, "promotionType") < 3), null));
        s.on("promotion/autoGoodsList", r -> goodsPage(r, r.num("promotionCustom", 0) == 6 ? where(r.db, g -> arr(g, "tieredPricingList").size() > 0)
                : zone(r.db, "tag" + r.num("tag_id", 0)), null));
        s.on("promotion/GiftList", r -> goodsPage(r, r.str("GiftType", "").isEmpty() ? promotionGoods(r.db, "gift") : zone(r.db, "gift" + r.str("GiftType")), null));
        s.on("promotion/specialList", r -> {
            String t = r.str("SpecialType", "");
            return t.isEmpty() || t.equals("all_special") ? district(r, 31, false) : goodsPage(r, zone(r.db, "special" + t), null);
        });
        s.on("goods/goodsInfo/listGoods", r -> goodsPage(r, zone(r.db, r.str("pageType", "promotion")), null));
        s.on("goods/brandArea/areaInfo", r -> {
            int brand = r.num("brandId", 0);
            JsonObject b = AccountApi.find(arr(r.db.root, "brands"), brand);
            return goodsPage(r, where(r.db, g -> i(g, "brandId") == brand), o("app_url", b == null ? "" : s(b, "banner").isEmpty() ? s(b, "img") : s(b, "banner"), "name", b == null ? "" : s(b, "name")));
        });
        s.on("goods/brandArea/brandByCondition", r -> {
            String key = r.str("keyWords", "");
            JsonArray list = new JsonArray(), banner = new JsonArray();
            for (JsonElement e : arr(r.db.root, "brands")) {
                JsonObject b = e.getAsJsonObject();
                if (key.isEmpty() || s(b, "name").contains(key)) list.add(o("id", i(b, "id"), "name", s(b, "name"), "title", s(b, "name"), "img", s(b, "img")));
                if (!s(b, "banner").isEmpty()) banner.add(o("img", s(b, "banner"), "url", "/brandDel?id=" + i(b, "id") + "&name=" + s(b, "name"), "targetType", 5, "target_type", 5, "name", s(b, "name")));
            }
            return o("banner", banner, "list", list);
        });

        // Special districts (限时秒杀 32, 特价 31, ...): page 1 carries the district's styling.
        s.on("promotion/specialDistrictList", r -> district(r, r.num("specialDistrictId", 0), true));
        s.on("promotion/specialDistrictChildList", r -> arr(obj(obj(r.db.root, "districts"), r.str("specialDistrictId", "0")), "children"));
        s.on("promotion/flashSale/getGroupAndGoods", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.db.root, "promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (!s(p, "type").equals("flash")) continue;
                JsonArray list = new JsonArray();
                for (JsonElement x : arr(p, "items")) {
                    JsonObject it = x.getAsJsonObject(), g = GoodsApi.goods(r.db, i(it, "goodsId"));
                    if (g != null) list.add(o("id", i(g, "id"), "isShowPrice", 1, "manufacturerName", s(g, "manufacturerName"), "name", s(g, "name"), "specification", s(g, "specification"),
                            "total", i(it, "limit"), "packages", i(g, "packages"), "maximum", i(it, "limit"), "price", money(d(it, "price")), "originalPrice", s(g, "sellingPrice"),
                            "expirationTime", s(g, "expirationDate"), "description", s(g, "description"), "piece", i(g, "piece"), "quantity", (int) d(g, "quantity"), "status", 1,
                            "uniqueId", i(g, "id"), "picture", s(g, "pic"), "flashSaleInfoId", i(p, "id"), "expirationDate", s(g, "expirationDate"), "unit", s(g, "unit"), "priceEnable", priced(r)));
                }
                String now = OrderApi.now(), from = s(p, "start") + " 00:00:00", to = s(p, "end") + " 23:59:59";
                out.add(o("status", now.compareTo(from) < 0 ? 0 : now.compareTo(to) > 0 ? 2 : 1, "name", s(p, "name"), "startTime", from, "endTime", to, "now", now,
                        "startTimeDisplay", s(p, "start"), "list", list));
            }
            return out;
        });
        s.auth("promotion/flashSale/addFlashSaleBasket", r -> {
            JsonObject p = AccountApi.find(arr(r.db.root, "promotions"), r.num("flash_sale_info_id", 0));
            int goodsId = r.num("goods_id", 0), n = r.num("quantity", 0);
            JsonObject item = null;
            for (JsonElement x : p == null ? new JsonArray() : arr(p, "items")) if (i(x.getAsJsonObject(), "goodsId") == goodsId) item = x.getAsJsonObject();
            if (item == null) throw new Server.Api(400, "秒杀活动不存在");
            if (n <= 0) throw new Server.Api(400, "请输入购买数量");
            if (i(item, "limit") > 0 && n > i(item, "limit")) throw new Server.Api(400, "超出限购数量" + i(item, "limit"));
            return OrderApi.toCart(r.db, r.user, goodsId, n);
        });

        // Zone hub (促销专区): background, menus and their chips.
        s.on("promotion/background", r -> s(obj(r.db.root, "zoneStyle"), "background"));
        s.on("promotion/getMenus", r -> arr(r.db.root, "zoneMenus"));
        s.on("promotion/getMenusById", r -> {
            JsonObject m = AccountApi.find(arr(r.db.root, "zoneMenus"), r.num("groupId", 0));
            return m == null ? new JsonArray() : arr(m, "item");
        });
        s.on("GoodsCate/clinicMenu", r -> arr(r.db.root, "clinicMenu"));

        // Full gifts (满赠).
        s.on("promotion/fullCombinationList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(r.db.root, "fullGifts")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement id : arr(f, "goodsIds")) if (GoodsApi.goods(r.db, id.getAsInt()) != null) items.add(view(r, GoodsApi.goods(r.db, id.getAsInt())));
                f.add("item", items);
                f.addProperty("start_time", s(f, "start") + " 00:00:00");
                f.addProperty("end_time", s(f, "end") + " 23:59:59");
                rows.add(f);
            }
            return Server.page(r, rows, 1);
        });
        s.on("promotion/fullCombinationInfo", r -> {
            JsonObject f = AccountApi.find(arr(r.db.root, "fullGifts"), r.num("id", 0));
            if (f == null) throw new Server.Api(400, "活动不存在");
            return goodsPage(r, ids(arr(f, "goodsIds")), null);
        });

        // Combinations (组合购/套餐), also of a live room (live_room_id).
        s.on("promotion/combinationList", r -> {
            String room = r.str("live_room_id", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(r.db.root, "combos")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (!room.isEmpty() && !room.equals(s(c, "live_room_id"))) continue;
                JsonArray items = new JsonArray();
                for (JsonElement x : arr(c, "goods")) {
                    JsonObject g = GoodsApi.goods(r.db, i(x.getAsJsonObject(), "goodsId"));
                    if (g == null) continue;
                    JsonObject v = view(r, g);
                    v.addProperty("limit_number", i(x.getAsJsonObject(), "num"));
                    v.addProperty("fixed_buy", i(x.getAsJsonObject(), "num"));
                    v.addProperty("selling_price", s(g, "sellingPrice"));
                    items.add(v);
                }
                c.add("items", items);
                c.remove("goods");
                rows.add(c);
            }
            return Server.page(r, rows, 1);
        });

        s.on("api/goods/listCombinationGoods", r -> {
            JsonObject c = AccountApi.find(arr(r.db.root, "combos"), r.num("combinationSaleId", 0));
            List<Integer> ids = new ArrayList<>();
            for (JsonElement x : c == null ? new JsonArray() : arr(c, "goods")) ids.add(i(x.getAsJsonObject(), "goodsId"));
            return goodsPage(r, ids, null);
        });

        // Group buys (拼团): joining places an unpaid goods order.
        s.on("promotion/groupPurchase/listActivityNew", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.db.root, "groupBuys")) {
                JsonObject g = e.getAsJsonObject();
                out.add(o("id", i(g, "id"), "status", 1, "is_enabled", 1, "title", s(g, "title"), "remarks", s(g, "remarks"), "start_time", s(g, "start") + " 00:00:00",
                        "end_time", s(g, "end") + " 23:59:59", "current_time", OrderApi.now(), "show_time", s(g, "start"), "h5_banner", s(g, "banner"), "pc_banner", s(g, "banner")));
            }
            return out;
        });
        s.on("promotion/groupPurchase/listGoodsNew", r -> {
            JsonObject act = AccountApi.find(arr(r.db.root, "groupBuys"), r.num("id", 0));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : act == null ? new JsonArray() : arr(act, "goods")) {
                JsonObject x = e.getAsJsonObject(), g = GoodsApi.goods(r.db, i(x, "goods_id"));
                if (g == null) continue;
                boolean joined = r.user != null && arr(r.user, "groupJoins").contains(x.get("group_purchase_goods_id"));
                rows.add(o("group_purchase_goods_id", i(x, "group_purchase_goods_id"), "goods_id", i(g, "id"), "name", s(g, "name"), "specification", s(g, "specification"),
                        "manufacturer_name", s(g, "manufacturerName"), "expiration_date", s(g, "expirationDate"), "unit", s(g, "unit"), "picture", s(g, "pic"),
                        "price", money(d(x, "price")), "selling_price", s(g, "sellingPrice"), "minimum", i(x, "minimum"), "maximum", i(x, "maximum"),
                        "people_number", i(x, "people_number"), "people_number_actual", i(x, "joined"), "people_number_virtual", i(x, "joined") + 3,
                        "buy_number_actual", i(x, "bought"), "num", i(x, "minimum"), "quantity", (int) d(g, "quantity"), "start_time", s(act, "start"),
                        "is_join", joined, "priceEnable", priced(r), "is_doubling", 0, "article_number", "SN" + i(g, "id")));
            }
            return Server.page(r, rows, 1);
        });
        s.auth("promotion/groupPurchase/joinGroup", r -> {
            JsonObject x = null, act = null;
            for (JsonElement a : arr(r.db.root, "groupBuys"))
                for (JsonElement e : arr(a.getAsJsonObject(), "goods"))
                    if (i(e.getAsJsonObject(), "group_purchase_goods_id") == r.num("group_purchase_goods_id", 0)) {
                        x = e.getAsJsonObject();
                        act = a.getAsJsonObject();
                    }
            if (x == null) throw new Server.Api(400, "拼团商品不存在");
            int n = r.num("number", 0);
            if (n < Math.max(1, i(x, "minimum")) || i(x, "maximum") > 0 && n > i(x, "maximum")) throw new Server.Api(400, "购买数量需在" + i(x, "minimum") + "到" + i(x, "maximum") + "之间");
            if (s(act, "end").compareTo(LocalDate.now().toString()) < 0) throw new Server.Api(400, "拼团已结束");
            JsonObject g = GoodsApi.goods(r.db, i(x, "goods_id"));
            if (d(g, "quantity") < n) throw new Server.Api(400, "库存不足");
            JsonObject order = placeOrder(r, g, n, d(x, "price"), "拼团：" + s(act, "title"));
            if (!arr(r.user, "groupJoins").contains(x.get("group_purchase_goods_id"))) {
                arr(r.user, "groupJoins").add(x.get("group_purchase_goods_id"));
                x.addProperty("joined", i(x, "joined") + 1);
            }
            x.addProperty("bought", i(x, "bought") + n);
            return o("order_id", s(order, "id"), "order_number", s(order, "orderNumber"), "account_amount", "0.00", "total_amount", money(d(order, "totalAmount")),
                    "payable_amount", money(d(order, "payableAmount")));
        });

        // Ad pages by name ({name: HomeUnit}) and the promotions page (PromItem).
        Server.H byPage = r -> {
            String name = r.str("pageName", "");
            if (name.equals("promotional")) return r.db.root.get("promotional");
            JsonObject unit = obj(r.db.root, "adPages").has(name) ? obj(obj(r.db.root, "adPages"), name).deepCopy() : o("id", 0, "name", name, "title", "", "img", "", "items", new JsonArray());
            if (name.equals("detail") && arr(unit, "items").size() == 0) for (int id : zone(r.db, "bao")) {
                JsonObject g = GoodsApi.goods(r.db, id);
                arr(unit, "items").add(o("id", id, "targetType", 2, "url", String.valueOf(id), "img", s(g, "pic"), "name", s(g, "name"), "priceEnable", priced(r),
                        "specification", s(g, "specification"), "sellingPrice", s(g, "sellingPrice"), "retailPrice", s(g, "retailPrice")));
            }
            return o(name.equals("detail") ? "detailRecommendFor" : name, unit);
        };
        s.on("promotion/ad/byPage", byPage);
        s.on("goods/ad/byPage", byPage);

        // The period-purchase contract (账期协议).
        s.auth("Contract/getContract", r -> {
            JsonObject c = obj(r.db.root, "contract").deepCopy();
            c.addProperty("status", r.user.has("contractSigned") ? 1 : 0);
            return c;
        });
        s.auth("Contract/sign", r -> {
            if (r.user.has("contractSigned")) throw new Server.Api(400, "合同已签署");
            r.user.addProperty("contractSigned", OrderApi.now());
            return true;
        });

        games(s);
    }

    // ---- points, red packets and games ----

    static void games(Server s) {
        // Points for coupons (积分兑换优惠券).
        s.auth("person/pointsHomePage/coupon", r -> pointsCoupons(r));
        s.auth("person/pointsHomePage/exchangeCoupon", r -> {
            JsonObject t = MeansApi.template(r.db, r.num("id", 0));
            if (t == null || d(t, "points") <= 0) throw new Server.Api(400, "该优惠券不可兑换");
            if (d(obj(r.user, "assets"), "point") < d(t, "points")) throw new Server.Api(400, "积分不足");
            MeansApi.claim(r, i(t, "id"), null);
            book(r.user, 6, -d(t, "points"), "积分兑换" + s(t, "name"), "");
            return pointsCoupons(r);
        });

        // Points for red packets (积分兑换红包).
        s.auth("person/PointsHomePage/hongbao", r -> {
            JsonObject cfg = obj(r.db.root, "pointsPackets");
            JsonArray packets = new JsonArray();
            for (JsonElement e : arr(cfg, "packet")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("can_count", Math.max(0, i(p, "limit_quantity") - plays(r.user, "packet:" + i(p, "id"))));
                packets.add(p);
            }
            return o("image", s(cfg, "image"), "point", s(obj(r.user, "assets"), "point"), "packet", packets, "rule", arr(cfg, "rule"));
        });
        s.auth("person/redPacket/exchange", r -> {
            JsonObject p = AccountApi.find(arr(obj(r.db.root, "pointsPackets"), "packet"), r.num("packet_id", 0));
            int n = r.num("quantity", 0);
            if (p == null) throw new Server.Api(400, "红包不存在");
            if (n <= 0) throw new Server.Api(400, "请输入兑换数量");
            if (plays(r.user, "packet:" + i(p, "id")) + n > i(p, "limit_quantity")) throw new Server.Api(400, "超出可兑换数量");
            book(r.user, 6, -d(p, "points") * n, "积分兑换红包", "");
            book(r.user, 3, d(p, "amount") * n, "积分兑换" + s(p, "name"), "");
            play(r.user, "packet:" + i(p, "id"), n);
            return "兑换成功";
        });

        // Red packets to take (领红包活动).
        s.auth("promotion/coupon/hongbaoGetInfo", r -> {
            JsonObject h = obj(r.db.root, "hongbaoGet").deepCopy();
            h.addProperty("is_get", plays(r.user, "hongbao:" + i(h, "id")) > 0 ? 1 : 0);
            return h;
        });
        s.auth("promotion/coupon/hongbaoGet", r -> {
            JsonObject h = obj(r.db.root, "hongbaoGet");
            if (!s(h, "id").equals(r.str("hongbao_get_id"))) throw new Server.Api(400, "活动不存在");
            if (plays(r.user, "hongbao:" + i(h, "id")) > 0) throw new Server.Api(400, "您已领取过该红包");
            book(r.user, 3, d(h, "amount"), s(h, "name"), "");
            play(r.user, "hongbao:" + i(h, "id"), 1);
            prize(r.user, "hongbao:" + i(h, "id"), 1, s(h, "name"), money(d(h, "amount")) + "元红包", "");
            return "领取成功，" + money(d(h, "amount")) + "元红包已到账";
        });

        // Red-packet rain (红包雨): one round per user (or per browse gift), prizes by the packets caught.
        s.on("hongBaoRain", r -> {
            JsonObject rain = rain(r.db);
            if (rain == null) throw new Server.Api(400, "暂无红包雨活动");
            JsonObject out = rain.deepCopy();
            out.addProperty("end_time", s(rain, "end") + " 23:59:59");
            out.addProperty("state", r.user != null && plays(r.user, "rain:" + i(rain, "id")) > 0 ? 2 : 0);
            return out;
        });
        s.auth("hongBaoRain/prize_draw", r -> {
            JsonObject rain = rain(r.db);
            if (rain == null || i(rain, "id") != r.num("draw_id", 0)) throw new Server.Api(400, "红包雨已结束");
            long gift = r.num("browse_gift_id", 0);
            if (gift > 0) useBrowseGift(r);
            else if (plays(r.user, "rain:" + i(rain, "id")) > 0) throw new Server.Api(400, "您已参与过本场红包雨");
            else play(r.user, "rain:" + i(rain, "id"), 1);
            JsonArray got = new JsonArray();
            for (String id : r.list("award_id")) {
                JsonObject a = AccountApi.find(arr(rain, "award"), Integer.parseInt(id.trim()));
                if (a == null || i(a, "number") <= 0) continue;
                a.addProperty("number", i(a, "number") - 1);
                got.add(grant(r, a, "rain:" + i(rain, "id"), s(rain, "name")));
            }
            return o("get", got);
        });
        s.auth("hongBaoRain/my_award", r -> Server.page(r, prizes(r.user, "rain:" + r.num("draw_id", 0)), 1));
        s.on("hongBaoRain/award_publicity", r -> winners(r.db, "rain:" + r.num("draw_id", 0)));

        // Lucky wheel (大转盘): times per day, prizes by weight.
        s.auth("draw", r -> {
            JsonObject d = drawByType(r.db, r.num("type", 1));
            JsonObject out = d.deepCopy();
            int left = left(r.user, d);
            out.addProperty("residue_times", left);
            out.addProperty("residue_times_desc", "今日剩余" + left + "次抽奖机会");
            out.addProperty("start_time", s(d, "start") + " 00:00:00");
            out.addProperty("end_time", s(d, "end") + " 23:59:59");
            return out;
        });
        s.auth("draw/prize_draw", r -> {
            JsonObject d = AccountApi.find(arr(r.db.root, "draws"), r.num("draw_id", 0));
            if (d == null) throw new Server.Api(400, "活动不存在");
            if (s(d, "end").compareTo(LocalDate.now().toString()) < 0) throw new Server.Api(400, "活动已结束");
            if (left(r.user, d) <= 0) throw new Server.Api(400, "今日抽奖次数已用完");
            play(r.user, "draw:" + i(d, "id") + ":" + LocalDate.now(), 1);
            JsonArray awards = arr(d, "award");
            int total = 0, pick = 0;
            for (JsonElement e : awards) total += i(e.getAsJsonObject(), "number") > 0 ? i(e.getAsJsonObject(), "weight") : 0;
            int roll = RANDOM.nextInt(Math.max(1, total));
            for (int k = 0; k < awards.size(); k++) {
                JsonObject a = awards.get(k).getAsJsonObject();
                int w = i(a, "number") > 0 ? i(a, "weight") : 0;
                if (roll < w) {
                    pick = k;
                    break;
                }
                roll -= w;
            }
            JsonObject a = awards.get(pick).getAsJsonObject();
            if (i(a, "type") != 0) {
                a.addProperty("number", i(a, "number") - 1);
                grant(r, a, "draw:" + i(d, "id"), s(d, "name"));
            }
            int left = left(r.user, d);
            return o("residue", o("residue_times", left, "residue_times_desc", "今日剩余" + left + "次抽奖机会"),
                    "get", o("id", i(a, "id"), "name", s(a, "name"), "img", s(a, "img"), "winning", s(a, "winning"), "type", i(a, "type"), "sys_des", s(a, "des")), "position", pick);
        });
        s.on("draw/award_publicity", r -> winners(r.db, "draw:" + r.num("draw_id", 0)));
        s.auth("draw/my_award", r -> Server.page(r, prizes(r.user, ""), 1));

        // Browse-for-a-gift (海豚惠逛): count down, then claim.
        s.auth("promotion/browseGift/info", r -> {
            JsonObject g = obj(r.db.root, "browseGift");
            return o("id", i(g, "id"), "gift_type", i(g, "gift_type"), "send_threshold", i(g, "send_threshold"),
                    "remaining_count", Math.max(0, i(g, "times") - plays(r.user, "browse:" + i(g, "id") + ":" + LocalDate.now())));
        });
        s.auth("promotion/browseGift/get", r -> {
            JsonObject g = useBrowseGift(r);
            if (i(g, "gift_type") == 1) MeansApi.claim(r, i(g, "couponId"), "");
            else if (i(g, "gift_type") == 2) book(r.user, 3, d(g, "amount"), "惠逛红包", "");
            return o("gift_type", i(g, "gift_type"), "gift_info", o("amount", money(d(g, "amount"))));
        });

        // Red packets in the cart and in live rooms (tip, then grab once a day).
        for (String k : new String[]{"goodsCartActivity", "liveActivity"}) {
            s.auth(k + "/tip", r -> {
                JsonObject a = obj(obj(r.db.root, "grabs"), k);
                boolean open = a.has("id") && plays(r.user, k + ":" + i(a, "id") + ":" + LocalDate.now()) == 0;
                return o("flag", open, "type", i(a, "type"), "activity_id", i(a, "id"), "live_activity_id", i(a, "id"), "status", open ? 0 : 1, "amount", d(a, "amount"));
            });
            s.auth(k + "/grab", r -> {
                JsonObject a = obj(obj(r.db.root, "grabs"), k);
                String key = k + ":" + i(a, "id") + ":" + LocalDate.now();
                if (!a.has("id") || r.num(k.equals("liveActivity") ? "live_activity_id" : "activity_id", 0) != i(a, "id")) throw new Server.Api(400, "活动不存在");
                if (plays(r.user, key) > 0) throw new Server.Api(400, "今天已经领过了");
                play(r.user, key, 1);
                book(r.user, 3, d(a, "amount"), k.equals("liveActivity") ? "直播间红包" : "购物车红包", "");
                return o("flag", false, "type", i(a, "type"), "activity_id", i(a, "id"), "live_activity_id", i(a, "id"), "status", 1, "amount", d(a, "amount"));
            });
        }
    }

    // ---- helpers ----

    static boolean priced(Server.Req r) {
        return GoodsApi.priceEnable(r.user);
    }

    static JsonObject view(Server.Req r, JsonObject g) {
        return GoodsApi.out(r, g);
    }

    /** One page (from 1) of the goods on sale among ids matching keyWords; extra goes on the page (XPageList's other keys). */
    static JsonObject goodsPage(Server.Req r, Collection<Integer> ids, JsonObject extra) {
        String key = r.str("keyWords", r.str("keywords", r.str("keyword", "")));
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ids) {
            JsonObject g = GoodsApi.goods(r.db, id);
            if (g != null && i(g, "goodsStatus") == 1 && (key.isEmpty() || s(g, "name").contains(key) || s(g, "manufacturerName").contains(key) || s(g, "pinyin").contains(key)))
                rows.add(atPromotion(r.db, view(r, g)));
        }
        JsonObject p = Server.page(r, rows, 1);
        if (extra != null) extra.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        return p;
    }

    static List<Integer> zone(Db db, String name) {
        return ids(arr(obj(db.root, "zones"), name));
    }

    static List<Integer> ids(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsInt());
        return out;
    }

    static List<Integer> where(Db db, Predicate<JsonObject> p) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : arr(db.root, "goods")) if (p.test(e.getAsJsonObject())) out.add(i(e.getAsJsonObject(), "id"));
        return out;
    }

    static List<Integer> promotionGoods(Db db, String type) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : arr(db.root, "promotions")) if (s(e.getAsJsonObject(), "type").equals(type)) out.addAll(ids(arr(e.getAsJsonObject(), "goodsIds")));
        return out;
    }

    /** A goods row at the price of its running flash or special promotion (none: as it is): GoodsPriceView shows retailPrice as 活动价 while promotionPreTime is set. */
    static JsonObject atPromotion(Db db, JsonObject row) {
        JsonObject p = GoodsApi.promo(db, i(row, "id"), "flash", "special"), it = p == null ? null : GoodsApi.item(p, i(row, "id"));
        if (it == null) return row;
        row.addProperty("retailPrice", d(it, "price"));
        row.addProperty("promotionPrice", d(it, "price"));
        row.addProperty("promotionPreTime", s(p, "end") + " 23:59:59");
        row.addProperty("limit_number", i(it, "limit"));
        row.addProperty("promotionMaximum", i(it, "limit"));
        return row;
    }

    /** The goods of a special district at the prices of its promotion while it runs; page 1 carries the styling. */
    static JsonObject district(Server.Req r, int id, boolean styled) {
        JsonObject p = null;
        for (JsonElement e : arr(r.db.root, "promotions")) if (i(e.getAsJsonObject(), "specialDistrictId") == id) p = e.getAsJsonObject();
        JsonObject style = obj(obj(r.db.root, "districts"), String.valueOf(id));
        if (p == null && style.size() == 0) throw new Server.Api(400, "专区不存在");
        List<Integer> goods = new ArrayList<>();
        for (JsonElement x : p == null ? arr(style, "goodsIds") : arr(p, "items")) goods.add(x.isJsonObject() ? i(x.getAsJsonObject(), "goodsId") : x.getAsInt());
        JsonObject page = goodsPage(r, goods, null);
        if (styled) {
            page.addProperty("type", i(style, "type"));
            page.addProperty("name", s(style, "name").isEmpty() && p != null ? s(p, "name") : s(style, "name"));
            for (String k : new String[]{"appColor", "appBackGround", "appBanner", "appBannerDetail", "app_url"}) page.addProperty(k, s(style, k));
            page.add("is_round", arr(style, "rounds"));
        }
        return page;
    }

    /** A new unpaid goods order of one line (group buys), in OrderApi's shape; the stock is taken. */
    static JsonObject placeOrder(Server.Req r, JsonObject g, int n, double price, String remark) {
        int id = 1000;
        for (JsonElement u : r.db.users) for (JsonElement e : arr(u.getAsJsonObject(), "orders")) id = Math.max(id, i(e.getAsJsonObject(), "id"));
        id++;
        JsonObject addr = null;
        for (JsonElement e : arr(r.user, "addresses")) if (addr == null || i(e.getAsJsonObject(), "is_default") == 1) addr = e.getAsJsonObject();
        double total = GoodsApi.round(price * n);
        JsonObject order = o("id", String.valueOf(id), "orderNumber", "HY" + LocalDate.now().toString().replace("-", "") + String.format("%07d", id),
                "status", 1, "category", 1, "paymentMethod", 1, "createTime", OrderApi.now(), "remark", remark, "consignee", s(addr, "consignee"), "mobile", s(addr, "mobile"),
                "address", (s(addr, "district") + " " + s(addr, "address")).trim(), "goods", List.of(o("goodsId", i(g, "id"), "name", s(g, "name"), "picture", s(g, "pic"),
                        "manufacturerName", s(g, "manufacturerName"), "specification", s(g, "specification"), "expirationTime", s(g, "expirationDate"), "price", price, "quantity", n)),
                "totalAmount", total, "couponAmount", 0, "preferentialAmount", 0, "accountAmount", 0, "freightAmount", 0, "payableAmount", total);
        g.addProperty("quantity", d(g, "quantity") - n);
        arr(r.user, "orders").add(order);
        return order;
    }

    /** A combination to the cart (type 9): a fixed pack's goods times the packs, a pick-your-own set's goods as picked (pack_item), each goods a line of the combination. */
    static void addCombo(Server.Req r, JsonObject to) {
        JsonObject c = AccountApi.find(arr(r.db.root, "combos"), r.num("goodsId", 0));
        if (c == null) throw new Server.Api(400, "套餐不存在");
        int packs = r.num("number", 0), total = 0;
        if (i(c, "type") != 1 && (packs < Math.max(1, i(c, "minimum")) || i(c, "maximum") > 0 && packs > i(c, "maximum")))
            throw new Server.Api(400, "购买数量需在" + i(c, "minimum") + "到" + i(c, "maximum") + "之间");
        List<JsonObject> parts = new ArrayList<>();
        if (i(c, "type") == 1) parts = CartApi.objs(r, "pack_item");
        else for (JsonElement x : arr(c, "goods")) parts.add(o("goods_id", i(x.getAsJsonObject(), "goodsId"), "number", i(x.getAsJsonObject(), "num") * packs));
        for (JsonObject p : parts) total += (int) d(p, "number");
        if (i(c, "type") == 1 && total < i(c, "threshold")) throw new Server.Api(400, "未达门槛，无法抢购！");
        for (JsonObject p : parts) { // every goods of the pack first, so that none is added when one can't be
            if (d(p, "number") <= 0) continue;
            JsonObject g = GoodsApi.goods(r.db, i(p, "goods_id")), line = CartApi.line(to, i(g, "id"), 9, i(c, "id"));
            String bad = CartApi.bad(g, d(p, "number") + (line == null ? 0 : d(line, "number")));
            if (bad != null) throw new Server.Api(400, bad);
        }
        for (JsonObject p : parts) if (d(p, "number") > 0) CartApi.add(r.db, to, i(p, "goods_id"), d(p, "number"), 9, i(c, "id"));
    }

    static JsonObject pointsCoupons(Server.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(r.db.root, "coupons"))
            if (d(e.getAsJsonObject(), "points") > 0 && s(e.getAsJsonObject(), "end").compareTo(LocalDate.now().toString()) >= 0) list.add(MeansApi.item(r, e.getAsJsonObject()));
        return o("image", s(obj(r.db.root, "pointsPackets"), "couponImage"), "point", d(obj(r.user, "assets"), "point"), "packet", list);
    }

    static int plays(JsonObject u, String key) {
        return u == null ? 0 : i(obj(u, "plays"), key);
    }

    static void play(JsonObject u, String key, int n) {
        obj(u, "plays").addProperty(key, plays(u, key) + n);
    }

    static JsonObject rain(Db db) {
        for (JsonElement e : arr(db.root, "rains"))
            if (s(e.getAsJsonObject(), "end").compareTo(LocalDate.now().toString()) >= 0 && s(e.getAsJsonObject(), "start").compareTo(LocalDate.now().toString()) <= 0) return e.getAsJsonObject();
        return null;
    }

    static JsonObject drawByType(Db db, int type) {
        for (JsonElement e : arr(db.root, "draws")) if (i(e.getAsJsonObject(), "type") == type) return e.getAsJsonObject();
        throw new Server.Api(400, "暂无抽奖活动");
    }

    static int left(JsonObject u, JsonObject d) {
        return Math.max(0, i(d, "rule_times") - plays(u, "draw:" + i(d, "id") + ":" + LocalDate.now()));
    }

    /** Uses one of today's browse gifts (code 400 when none is left). */
    static JsonObject useBrowseGift(Server.Req r) {
        JsonObject g = obj(r.db.root, "browseGift");
        String key = "browse:" + i(g, "id") + ":" + LocalDate.now();
        if (plays(r.user, key) >= i(g, "times")) throw new Server.Api(400, "今日奖励已领完");
        play(r.user, key, 1);
        return g;
    }

    /** Gives an award {type 1 red packet (award yuan), 2 coupon (award = coupon id), 3 points, 4 gift}; answers its text. */
    static String grant(Server.Req r, JsonObject a, String source, String activity) {
        int type = i(a, "type");
        String text = s(a, "name");
        if (type == 1) book(r.user, 3, d(a, "award"), activity + "红包", "");
        else if (type == 2) MeansApi.claim(r, i(a, "award"), "");
        else if (type == 3) book(r.user, 6, d(a, "award"), activity + "奖励积分", "");
        prize(r.user, source, type, activity, text, s(a, "img"));
        return "获得" + text;
    }

    static void prize(JsonObject u, String source, int type, String activity, String name, String img) {
        arr(u, "prizes").add(o("source", source, "type", type, "activity_name", activity, "name", name, "img", img, "get_time", OrderApi.now(),
                "send_status", type == 4 ? 0 : 1, "sys_des", type == 4 ? "奖品将随下次订单配送" : "已发放到账户"));
    }

    static List<JsonObject> prizes(JsonObject u, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(u, "prizes")) if (s(e.getAsJsonObject(), "source").startsWith(prefix)) out.add(0, e.getAsJsonObject());
        return out;
    }

    /** Winners to scroll: users' prizes of the source (names masked), then the seeded ones. */
    static JsonArray winners(Db db, String source) {
        JsonArray out = new JsonArray();
        for (JsonElement u : db.users)
            for (JsonObject p : prizes(u.getAsJsonObject(), source))
                if (i(p, "type") != 0 && s(p, "source").equals(source)) {
                    String n = s(u.getAsJsonObject(), "business_name");
                    out.add(o("user_name", (n.length() > 2 ? n.substring(0, 2) : n) + "***", "award_name", s(p, "name")));
                }
        out.addAll(arr(db.root, "winners"));
        return out;
    }
}
