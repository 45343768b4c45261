// Backend stand-in for the htyy shop app: the calls of the home tab (ad index with banners, menus, top tabs and notices; colours; activity, DIY, brand and recommended floors; ads by position; popups; password check).
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.obj;
import static com.tordenex.htyy.server.Db.s;

class HomeApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void routes(Server s) {
        // page_name 0: the home page (NewHomeItem); another page (a goods list's columnType): its poster (GoodsTopBean).
        s.on("promotion/ad/index", r -> {
            JsonObject home = home(r);
            if (r.num("page_name", 0) != 0) return obj(home, "columns").get(r.str("page_name"));
            JsonObject x = obj(home, "index").deepCopy();
            x.addProperty("show_service", r.user != null && r.user.has("manager_user"));
            JsonArray news = new JsonArray();
            List<JsonObject[]> recent = new ArrayList<>();
            for (JsonElement u : r.db.users) for (JsonElement e : arr(u.getAsJsonObject(), "orders")) recent.add(new JsonObject[]{u.getAsJsonObject(), e.getAsJsonObject()});
            recent.sort(Comparator.comparing((JsonObject[] y) -> s(y[1], "createTime")).reversed());
            for (JsonObject[] y : recent.subList(0, Math.min(3, recent.size()))) {
                JsonArray gs = arr(y[1], "goods");
                if (gs.size() > 0) news.add(o("business_name", s(y[0], "business_name") + " 刚刚下单了 " + s(gs.get(0).getAsJsonObject(), "name")));
            }
            for (JsonElement e : arr(home, "broadcast")) news.add(o("business_name", e.getAsString()));
            x.add("Broadcast", news);
            return x;
        });
        s.on("promotion/ad/intact/style_info", r -> arr(home(r), "styles"));

        // Activity floors (HomeXItem): each slot shows one running promotion, hotProduct the best sellers, groupPurchaseData the running group buy.
        s.on("promotion/ad/intact/activity_floor", r -> {
            JsonObject out = new JsonObject(), slots = obj(home(r), "activityFloors");
            String now = LocalDateTime.now().format(TIME);
            for (Map.Entry<String, JsonElement> e : slots.entrySet()) {
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals("hot")) {
                    List<JsonObject> hot = byScore(r, g -> i(g, "sales"));
                    out.add(e.getKey(), o("title", "爆品推荐", "now", now, "list", floor(r, hot.subList(0, Math.min(8, hot.size())))));
                    continue;
                }
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals("group")) {
                    for (JsonElement b : arr(r.db.root, "groupBuys")) {
                        JsonObject gb = b.getAsJsonObject();
                        if (!GoodsApi.active(gb) || out.has(e.getKey())) continue;
                        JsonArray list = new JsonArray();
                        for (JsonElement x : arr(gb, "goods")) {
                            JsonObject g = GoodsApi.goods(r.db, i(x.getAsJsonObject(), "goods_id"));
                            if (g == null || i(g, "goodsStatus") != 1) continue;
                            JsonObject fg = GoodsApi.floorGoods(r, g);
                            fg.addProperty("crossed_price", s(g, "sellingPrice"));
                            fg.addProperty("price", GoodsApi.money(GoodsApi.d(x.getAsJsonObject(), "price")));
                            list.add(fg);
                        }
                        out.add(e.getKey(), o("title", s(gb, "title"), "url", "/groupZone", "target_type", 5, "startTime", s(gb, "start") + " 00:00:00",
                                "endTime", s(gb, "end") + " 23:59:59", "now", now, "list", list));
                    }
                    continue;
                }
                JsonObject p = AccountApi.find(arr(r.db.root, "promotions"), e.getValue().getAsInt());
                if (p == null || !GoodsApi.active(p)) continue;
                int district = i(p, "specialDistrictId");
                out.add(e.getKey(), o("title", s(p, "name"), "url", district > 0 ? "/specialDistrictList?id=" + district : "", "target_type", 5,
                        "startTime", s(p, "start") + " 00:00:00", "endTime", s(p, "end") + " 23:59:59", "now", now,
                        "list", floor(r, GoodsApi.promoGoods(r.db, p))));
            }
            return out;
        });
        // DIY floors (List<HomeDiyTitle>): seeded titles with their goods.
        s.on("promotion/ad/intact/diy_floor", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(home(r), "diyFloors")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                List<JsonObject> gs = new ArrayList<>();
                for (JsonElement id : arr(f, "goodsIds")) if (GoodsApi.goods(r.db, id.getAsInt()) != null) gs.add(GoodsApi.goods(r.db, id.getAsInt()));
                f.remove("goodsIds");
                f.add("list", floor(r, gs));
                out.add(f);
            }
            return out;
        });
        // Brand floor (HomeXBrandList): the brands, and per brand a card with its goods.
        s.on("promotion/ad/intact/brand_floor", r -> {
            JsonObject f = obj(home(r), "brandFloor");
            JsonArray brands = new JsonArray(), cards = new JsonArray();
            for (JsonElement id : arr(f, "brandIds")) {
                JsonObject b = AccountApi.find(arr(r.db.root, "brands"), id.getAsInt());
                if (b == null) continue;
                brands.add(o("id", i(b, "id"), "name", s(b, "name"), "img", s(b, "img")));
                List<JsonObject> gs = new ArrayList<>();
                for (JsonObject g : GoodsApi.all(r.db)) if (i(g, "brandId") == i(b, "id") && i(g, "goodsStatus") == 1) gs.add(g);
                cards.add(o("title", s(b, "name"), "img", s(b, "img"), "url", "/brandDel?id=" + i(b, "id") + "&name=" + s(b, "name"), "target_type", 5, "list", floor(r, gs)));
            }
            return o("title", s(f, "title"), "img_backdrop", s(f, "img_backdrop"), "color_backdrop", s(f, "color_backdrop"), "brand", brands, "list", cards);
        });
        // Recommended feed (XPageData<Goods>): type 1 best sellers, 2 guessed from the user's categories,
        // 3 often bought (the user's orders), 4 nearest expiry (within 180 days).
        s.on("promotion/ad/intact/recommended_floor", r -> {
            int type = r.num("type", 1);
            List<JsonObject> list;
            if (type == 3) {
                Map<Integer, Integer> bought = bought(r);
                list = byScore(r, g -> bought.getOrDefault(i(g, "id"), 0));
                list.removeIf(g -> !bought.containsKey(i(g, "id")));
            } else if (type == 4) {
                String limit = LocalDate.now().plusDays(180).toString();
                list = byScore(r, g -> 0);
                list.removeIf(g -> s(g, "expirationDate").compareTo(limit) > 0);
                list.sort(Comparator.comparing(g -> s(g, "expirationDate")));
            } else if (type == 2) {
                Set<Integer> tops = new HashSet<>();
                for (int id : bought(r).keySet()) tops.add(top(r.db, GoodsApi.goods(r.db, id)));
                if (r.user != null) for (JsonElement e : arr(r.user, "favorites")) tops.add(top(r.db, GoodsApi.goods(r.db, e.getAsInt())));
                list = byScore(r, g -> (tops.contains(top(r.db, g)) ? 100000 : 0) + i(g, "sales"));
            } else list = byScore(r, g -> i(g, "sales"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : list) out.add(GoodsApi.out(r, g));
            return Server.page(r, out, 1);
        });

        // Ads by position (XPageList of HomeItem / HomeBanner): popups, side ads, live entry, ...
        s.on("promotion/ad/adIndexByPosition", r -> Server.page(r, GoodsApi.list(ads(r, obj(home(r), "positions").get(r.str("position", "")))), 1));
        s.on("promotion/ad/adContent", r -> {
            for (Map.Entry<String, JsonElement> p : obj(home(r), "positions").entrySet())
                for (JsonElement e : ads(r, p.getValue())) {
                    JsonObject a = e.getAsJsonObject();
                    if (i(a, "id") == r.num("adId", 0)) return s(a, "content").isEmpty() ? "<p>" + s(a, "name") + "</p>" : s(a, "content");
                }
            throw new Server.Api(400, "公告不存在");
        });

        // Scanned barcode check (ResponseData): a code that goods on sale carry answers 200, another one 400 with the message.
        s.on("goods/goodsInfo/barCode", r -> {
            String code = r.need("barCode", "请输入条形码");
            for (JsonObject g : GoodsApi.all(r.db)) if (code.equals(s(g, "barCode")) && i(g, "goodsStatus") == 1) return i(g, "id");
            throw new Server.Api(400, "未查询到条形码" + code + "对应的商品");
        });
        // Weak-password prompt: shorter than 8, or only digits, or only letters.
        s.on("promotion/ad/intact/judge_pass", r -> {
            String p = r.user == null ? "abcd1234" : s(r.user, "password");
            boolean weak = p.length() < 8 || p.matches("\\d+") || p.matches("[a-zA-Z]+");
            return o("is_tag", weak ? 1 : 0, "msg", weak ? "您的登录密码过于简单，为保障账户安全，请尽快修改密码" : "");
        });
        // The activity popup, once a day per user.
        s.auth("promotion/ad/activityPop", r -> {
            String today = LocalDate.now().toString();
            JsonElement pop = home(r).get("activityPop");
            if (pop == null || today.equals(s(r.user, "activityPopSeen"))) return null;
            r.user.addProperty("activityPopSeen", today);
            return pop;
        });
    }

    static JsonObject home(Server.Req r) {
        return obj(r.db.root, "home");
    }

    /** Ads of a position as both HomeItem and HomeBanner read them; a {goodsIds} position gives goods items. */
    static JsonArray ads(Server.Req r, JsonElement pos) {
        JsonArray out = new JsonArray();
        if (pos != null && pos.isJsonArray()) for (JsonElement e : pos.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("adId", i(a, "id"));
            a.addProperty("target_type", i(a, "targetType"));
            out.add(a);
        }
        else if (pos != null && pos.isJsonObject()) for (JsonElement id : arr(pos.getAsJsonObject(), "goodsIds")) {
            JsonObject g = GoodsApi.goods(r.db, id.getAsInt());
            if (g != null) out.add(o("id", i(g, "id"), "targetType", 2, "target_type", 2, "goods_id", i(g, "id"), "url", "/nativeApp/goodsDetails?id=" + i(g, "id"),
                    "img", s(g, "pic"), "name", s(g, "name"), "specification", s(g, "specification"), "sellingPrice", s(g, "sellingPrice"),
                    "retailPrice", s(g, "retailPrice"), "priceEnable", GoodsApi.priceEnable(r.user)));
        }
        return out;
    }

    static JsonArray floor(Server.Req r, List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) if (i(g, "goodsStatus") == 1) out.add(GoodsApi.floorGoods(r, g));
        return out;
    }

    /** The on-sale goods, highest score first (stable: seed order among equals). */
    static List<JsonObject> byScore(Server.Req r, java.util.function.ToIntFunction<JsonObject> score) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : GoodsApi.all(r.db)) if (i(g, "goodsStatus") == 1) out.add(g);
        out.sort(Comparator.comparingInt(score).reversed());
        return out;
    }

    /** Goods id -> pieces the user has ordered. */
    static Map<Integer, Integer> bought(Server.Req r) {
        Map<Integer, Integer> out = new HashMap<>();
        if (r.user != null) for (JsonElement e : arr(r.user, "orders")) {
            JsonObject od = e.getAsJsonObject();
            if (i(od, "status") != 6) for (JsonElement g : arr(od, "goods")) out.merge(i(g.getAsJsonObject(), "goodsId"), i(g.getAsJsonObject(), "quantity"), Integer::sum);
        }
        return out;
    }

    /** The top-level category that holds the goods' category (0 if none). */
    static int top(Db db, JsonObject g) {
        for (JsonElement c : arr(db.root, "categories"))
            if (g != null && GoodsApi.subtree(db, i(c.getAsJsonObject(), "id")).contains(i(g, "category"))) return i(c.getAsJsonObject(), "id");
        return 0;
    }
}
