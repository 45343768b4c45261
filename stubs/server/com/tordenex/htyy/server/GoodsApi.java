// Backend stand-in for the htyy shop app: the catalog calls (category tree, search with hints and hot words, goods lists by brand, category and filters, screen data, goods detail, favourites) and the goods helpers the home and cart calls share.
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.obj;
import static com.tordenex.htyy.server.Db.pick;
import static com.tordenex.htyy.server.Db.s;

class GoodsApi {
    static void routes(Server s) {
        // Category tree (NewCateBean): the whole tree, or the children of parentId / id.
        s.on("GoodsCate/cateLabel", r -> r.num("parentId", -1) < 0 ? cates(arr(r.db.root, "categories"), 0) : children(r.db, r.num("parentId", 0)));
        s.on("goodsCate/cateLabelChild", r -> children(r.db, r.num("id", 0)));

        // Search: one page of goods ids (ListGoodsKey), then the goods of those ids.
        s.on("goods/search/onCondition", r -> {
            String kw = r.str("keyWords", "");
            if (!kw.isEmpty() && r.first(1, "pageNumber") <= 1) logSearch(r, kw);
            JsonArray ids = new JsonArray();
            for (JsonObject g : search(r, "")) ids.add(o("goodsId", i(g, "id")));
            return Server.page(r, list(ids), 1);
        });
        s.on("goods/goodsInfo/list", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.list("goodsIdList")) {
                JsonObject g = goods(r.db, num(id));
                if (g != null) out.add(PromApi.atPromotion(r.db, out(r, g)));
            }
            return out;
        });
        s.on("goods/search/manufacturers", r -> distinct(search(r, "manufacturer"), "manufacturerName"));
        s.on("goods/search/dosageForm", r -> distinct(search(r, "dosageForm"), "dosageForm"));
        s.on("goods/search/suggest", r -> {
            String kw = r.str("keyWords", "").toLowerCase();
            boolean maker = r.num("searchType", 0) == 1;
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject g : all(r.db)) {
                String name = s(g, maker ? "manufacturerName" : "name");
                if (!kw.isEmpty() && i(g, "goodsStatus") == 1 && (name.toLowerCase().contains(kw) || (!maker && s(g, "pinyin").toLowerCase().startsWith(kw))) && out.size() < 10)
                    out.putIfAbsent(name, o("name", name, "firstManufacturer", s(g, "manufacturerName")));
            }
            return out.values();
        });
        // Hot words: the seeded ones, then the words searched most (type "1" searches makers).
        s.on("goods/search/hotWords", r -> {
            JsonArray out = arr(r.db.root, "hotWords").deepCopy();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : out) seen.add(s(e.getAsJsonObject(), "keywords"));
            obj(r.db.root, "searchCounts").entrySet().stream().sorted((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt())
                    .filter(e -> seen.add(e.getKey())).limit(Math.max(0, 10 - out.size()))
                    .forEach(e -> out.add(o("hotWords", e.getKey(), "keywords", e.getKey(), "type", "0")));
            return out;
        });
        // Goods recommended from the user's own searches (HuntSearchLog).
        s.on("goods/search/log", r -> {
            JsonArray out = new JsonArray();
            if (r.user != null) for (JsonObject g : all(r.db)) {
                for (JsonElement w : arr(r.user, "searches"))
                    if (out.size() < 10 && i(g, "goodsStatus") == 1 && (hit(r.db, g, w.getAsString(), false) || hit(r.db, g, w.getAsString(), true))) {
                        out.add(out(r, g));
                        break;
                    }
            }
            return o("newRecommendedGoods", out);
        });

        // Goods detail and its instruction (an HTML fragment: its picture, then one line a row).
        s.on("goods/goodsInfo/detail", r -> detail(r, need(r.db, r.num("goodsId", 0))));
        s.on("goods/goodsInfo/instruction", r -> {
            JsonObject g = need(r.db, r.num("id", 0));
            StringBuilder h = new StringBuilder("<h3>" + s(g, "name") + "说明书</h3><p><img src=\"{base}/img/sms/" + i(g, "id") + ".png\"/></p><p>" + s(g, "description") + "</p>");
            for (JsonElement e : descRows(r.db, g)) h.append("<p>").append(s(e.getAsJsonObject(), "name")).append("：").append(s(e.getAsJsonObject(), "value")).append("</p>");
            return h.toString();
        });

        // Favourites: ids [..]; the user's "favorites" holds goods ids.
        s.auth("goods/favorite/addGoods", r -> {
            JsonArray fav = arr(r.user, "favorites");
            if (r.list("ids").isEmpty()) throw new Server.Api(400, "请选择商品");
            for (String id : r.list("ids")) {
                JsonObject g = need(r.db, num(id));
                if (!fav.contains(g.get("id"))) fav.add(g.get("id"));
            }
            return "收藏成功";
        });
        s.auth("goods/favorite/delGoods", r -> {
            if (r.list("ids").isEmpty()) throw new Server.Api(400, "请选择商品");
            for (String id : r.list("ids")) arr(r.user, "favorites").remove(new com.google.gson.JsonPrimitive(num(id)));
            return "已取消收藏";
        });
    }

    // ---- categories ----

    static JsonArray cates(JsonArray list, int parent) {
        JsonArray out = new JsonArray();
        if (list != null) for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            out.add(o("id", i(c, "id"), "level", i(c, "level"), "name", s(c, "name"), "parent_id", String.valueOf(parent), "icon", s(c, "icon"),
                    "children", cates(c.getAsJsonArray("children"), i(c, "id"))));
        }
        return out;
    }

    static JsonArray children(Db db, int id) {
        JsonObject c = cate(arr(db.root, "categories"), id);
        if (c == null) throw new Server.Api(400, "分类不存在");
        return cates(c.getAsJsonArray("children"), id);
    }

    static JsonObject cate(JsonArray list, int id) {
        if (list != null) for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject(), x = i(c, "id") == id ? c : cate(c.getAsJsonArray("children"), id);
            if (x != null) return x;
        }
        return null;
    }

    /** The ids of a category and all below it. */
    static Set<Integer> subtree(Db db, int id) {
        Set<Integer> out = new HashSet<>();
        JsonObject c = cate(arr(db.root, "categories"), id);
        if (c != null) collect(c, out);
        return out;
    }

    private static void collect(JsonObject c, Set<Integer> out) {
        out.add(i(c, "id"));
        if (c.has("children")) for (JsonElement e : c.getAsJsonArray("children")) collect(e.getAsJsonObject(), out);
    }

    // ---- search ----

    /**
     * The on-sale goods matching the GoodsWords filters of the request (see CommonApi.buildGoodsList1Api),
     * sorted by sortType (1 sales, 3 price, 6 newest, else as seeded; sortOrder 0 ascending). skip
     * names the one filter left out (the screen lists of makers and dosage forms).
     */
    static List<JsonObject> search(Server.Req r, String skip) {
        Db db = r.db;
        List<Predicate<JsonObject>> f = new ArrayList<>();
        f.add(g -> i(g, "goodsStatus") == 1);
        String kw = r.str("keyWords", "").toLowerCase();
        boolean byMaker = r.num("searchType", 0) == 1;
        if (!kw.isEmpty()) f.add(g -> hit(db, g, kw, byMaker));
        for (String k : new String[]{"categoryLabel", "newCategoryLabelId", "pharmaCategoryId"})
            for (String v : r.list(k)) if (!v.isBlank()) {
                Set<Integer> cats = new HashSet<>();
                for (String id : v.split(",")) cats.addAll(subtree(db, num(id.trim())));
                f.add(g -> cats.contains(i(g, "category")));
            }
        JsonObject columns = obj(obj(db.root, "shop"), "columns");
        int herb = r.num("chineseHerb", 0) == 1 ? i(columns, "3") : i(columns, r.str("columnType", "0"));
        Set<Integer> column = subtree(db, herb);
        if (herb > 0) f.add(g -> column.contains(i(g, "category")));
        if (r.num("customizedLabel", 0) > 0) {
            JsonObject pk = AccountApi.find(arr(db.root, "goodsPackages"), r.num("customizedLabel", 0));
            JsonArray ids = pk == null ? new JsonArray() : arr(pk, "goodsIds");
            f.add(g -> ids.contains(g.get("id")));
        }
        String brands = "," + r.str("brandId", "").replace(" ", "") + ",";
        if (brands.length() > 2) f.add(g -> brands.contains("," + i(g, "brandId") + ","));
        String maker = r.str("manufacturer", ""), form = r.str("dosageForm", ""), spec = r.str("specification", "");
        if (!maker.isEmpty() && !skip.equals("manufacturer")) f.add(g -> maker.equals(s(g, "manufacturerName")) || maker.equals(s(g, "manufacturerShortName")));
        if (!form.isEmpty() && !skip.equals("dosageForm")) f.add(g -> form.equals(s(g, "dosageForm")));
        if (!spec.isEmpty()) f.add(g -> spec.equals(s(g, "specification")));
        if (r.num("preferential", 0) == 1) f.add(g -> promoType(db, g) > 0);
        if (r.num("specialSale", 0) == 1) f.add(g -> promoType(db, g) == 2);
        if (r.num("containEphedra", 0) == 1) f.add(g -> i(g, "containEphedra") == 1);
        int clinic = r.num("clinicCategoryId", 0), label = r.num("label", 0);
        if (clinic > 0) f.add(g -> i(g, "clinicCategoryId") == clinic);
        if (label > 0) f.add(g -> arr(g, "label").contains(new com.google.gson.JsonPrimitive(String.valueOf(label))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all(db)) if (f.stream().allMatch(p -> p.test(g))) out.add(g);
        int type = r.num("sortType", 0);
        Comparator<JsonObject> c = type == 1 ? Comparator.comparingInt(g -> i(g, "sales")) : type == 3 ? Comparator.comparingDouble(g -> price(db, g))
                : type == 6 ? Comparator.comparingInt(g -> i(g, "id")) : null;
        if (c != null) out.sort(r.num("sortOrder", 1) == 0 ? c : c.reversed());
        return out;
    }

    /** Whether the keyword finds the goods: its maker (maker search), else its name, brand, licence, category or pinyin initials. */
    static boolean hit(Db db, JsonObject g, String kw, boolean maker) {
        kw = kw.toLowerCase();
        if (maker) return s(g, "manufacturerName").toLowerCase().contains(kw);
        return (s(g, "name") + "|" + s(g, "brandName") + "|" + s(g, "licenseNumber") + "|" + s(g, "barCode") + "|" + s(cate(arr(db.root, "categories"), i(g, "category")), "name"))
                .toLowerCase().contains(kw) || s(g, "pinyin").toLowerCase().startsWith(kw);
    }

    static void logSearch(Server.Req r, String kw) {
        JsonObject counts = obj(r.db.root, "searchCounts");
        counts.addProperty(kw, i(counts, kw) + 1);
        if (r.user == null) return;
        JsonArray mine = arr(r.user, "searches");
        mine.remove(new com.google.gson.JsonPrimitive(kw));
        mine.add(kw);
        if (mine.size() > 20) mine.remove(0);
    }

    static JsonArray distinct(List<JsonObject> goods, String key) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject g : goods) if (!s(g, key).isEmpty()) out.add(s(g, key));
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    // ---- goods and their prices ----

    static List<JsonObject> all(Db db) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(db.root, "goods")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject goods(Db db, int id) {
        return AccountApi.find(arr(db.root, "goods"), id);
    }

    static JsonObject need(Db db, int id) {
        JsonObject g = goods(db, id);
        if (g == null) throw new Server.Api(400, "商品不存在");
        return g;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static int num(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return o.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static String money(double x) {
        return String.format("%.2f", x);
    }

    static boolean active(JsonObject p) {
        String t = LocalDate.now().toString();
        return s(p, "start").compareTo(t) <= 0 && t.compareTo(s(p, "end").isEmpty() ? "9" : s(p, "end")) <= 0;
    }

    /** The running promotion of a type (flash, special: by their items; full_reduce, gift: by goodsIds) that holds the goods. */
    static JsonObject promo(Db db, int goodsId, String... types) {
        for (JsonElement e : arr(db.root, "promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!active(p) || !List.of(types).contains(s(p, "type"))) continue;
            if (arr(p, "goodsIds").contains(new com.google.gson.JsonPrimitive(goodsId)) || item(p, goodsId) != null) return p;
        }
        return null;
    }

    static JsonObject item(JsonObject p, int goodsId) {
        for (JsonElement e : arr(p, "items")) if (i(e.getAsJsonObject(), "goodsId") == goodsId) return e.getAsJsonObject();
        return null;
    }

    static List<JsonObject> promoGoods(Db db, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(p, "items")) if (goods(db, i(e.getAsJsonObject(), "goodsId")) != null) out.add(goods(db, i(e.getAsJsonObject(), "goodsId")));
        for (JsonElement e : arr(p, "goodsIds")) if (goods(db, e.getAsInt()) != null) out.add(goods(db, e.getAsInt()));
        return out;
    }

    /** Goods.promotionType: 1 flash, 2 special price, 3 full reduce, 4 gift, 0 none. */
    static int promoType(Db db, JsonObject g) {
        JsonObject p = promo(db, i(g, "id"), "flash", "special", "full_reduce", "gift");
        return p == null ? 0 : List.of("", "flash", "special", "full_reduce", "gift").indexOf(s(p, "type"));
    }

    /** The unit price of one piece now: the flash / special price, else the selling price. */
    static double price(Db db, JsonObject g) {
        JsonObject p = promo(db, i(g, "id"), "flash", "special");
        return p != null ? d(item(p, i(g, "id")), "price") : Double.parseDouble(s(g, "sellingPrice"));
    }

    /** The selling price, lowered by the best ladder that n pieces reach. */
    static double ladder(JsonObject g, double n) {
        double p = Double.parseDouble(s(g, "sellingPrice"));
        for (JsonElement e : arr(g, "tieredPricingList"))
            if (n >= d(e.getAsJsonObject(), "quantity")) p = Math.min(p, d(e.getAsJsonObject(), "price"));
        return p;
    }

    static boolean priceEnable(JsonObject user) {
        return user != null && i(user, "auth_state") == 1;
    }

    /** The goods as the app's Goods bean reads it for this user. */
    static JsonObject out(Server.Req r, JsonObject g) {
        JsonObject x = g.deepCopy();
        int id = i(g, "id"), type = promoType(r.db, g);
        JsonObject p = promo(r.db, id, "flash", "special", "full_reduce", "gift");
        x.addProperty("promotionType", type);
        x.addProperty("promotionPrice", type == 1 || type == 2 ? d(item(p, id), "price") : 0);
        x.addProperty("promotionMaximum", type == 1 ? i(item(p, id), "limit") : 0);
        if (type >= 3) x.addProperty("giftRule", s(p, "name"));
        x.addProperty("priceEnable", priceEnable(r.user));
        x.addProperty("favoriteStatus", r.user != null && arr(r.user, "favorites").contains(g.get("id")) ? 1 : 0);
        JsonArray tiers = new JsonArray();
        for (JsonElement e : arr(g, "tieredPricingList")) tiers.add(o("threshold", i(e.getAsJsonObject(), "quantity"), "price", d(e.getAsJsonObject(), "price")));
        x.add("tiered_pricing", tiers);
        JsonObject b = AccountApi.find(arr(r.db.root, "brands"), i(g, "brandId"));
        x.addProperty("logo", b == null ? "" : s(b, "img"));
        if (r.user != null && i(r.user, "auth_state") != 1) x.addProperty("purchaseRestrictionMessage", "资质审核通过后可购买，请联系业务员");
        return x;
    }

    /** A goods of a home floor or district (HomeXGoods): price now and the price it is crossed against, as strings. */
    static JsonObject floorGoods(Server.Req r, JsonObject g) {
        JsonObject x = out(r, g);
        double now = price(r.db, g), was = now < Double.parseDouble(s(g, "sellingPrice")) ? Double.parseDouble(s(g, "sellingPrice")) : d(g, "retailPrice");
        x.addProperty("price", money(now));
        x.addProperty("crossed_price", money(was));
        x.addProperty("remark", s(g, "description"));
        return x;
    }

    static JsonArray descRows(Db db, JsonObject g) {
        JsonObject c = cate(arr(db.root, "categories"), i(g, "category"));
        String[][] rows = {{"通用名称", s(g, "name")}, {"规格", s(g, "specification")}, {"剂型", s(g, "dosageForm")}, {"生产厂家", s(g, "manufacturerName")},
                {"批准文号", s(g, "licenseNumber")}, {"有效期至", s(g, "expirationDate")}, {"单位", s(g, "unit")}, {"中包装", s(g, "packages")},
                {"件装量", s(g, "piece")}, {"分类", c == null ? "" : s(c, "name")}};
        JsonArray out = new JsonArray();
        for (String[] row : rows) out.add(o("name", row[0], "value", row[1]));
        return out;
    }

    /** GoodsDetail: the goods plus pictures, attribute rows, the promotion note and the full gift and combination holding it. */
    static JsonObject detail(Server.Req r, JsonObject g) {
        JsonObject x = out(r, g);
        int id = i(g, "id");
        x.add("pictures", arr(g, "list").deepCopy());
        x.add("desc_r", descRows(r.db, g));
        x.add("desc", new JsonArray());
        x.addProperty("marketPrice", d(g, "marketPrice"));
        x.addProperty("hasVideo", g.has("video") ? 1 : 0);
        JsonArray label = arr(x, "label");
        JsonObject p = promo(r.db, id, "flash", "special", "full_reduce", "gift");
        String type = p == null ? "" : s(p, "type");
        if (type.equals("gift")) label.add("4");
        JsonObject it = p == null ? null : item(p, id);
        x.addProperty("remarks", p == null ? "" : it != null ? s(p, "name") + "：" + money(d(it, "price")) + "元/" + s(g, "unit")
                + (i(it, "limit") > 0 ? "，每单限" + i(it, "limit") + s(g, "unit") + "，超出按原价" : "") + "，" + s(p, "end") + "结束" : s(p, "name") + "，" + s(p, "end") + "结束");
        // The full gift (满赠) and the combination (组合购) that hold the goods: the detail's two combination tabs.
        for (JsonElement e : arr(r.db.root, "fullGifts")) {
            JsonObject f = e.getAsJsonObject();
            if (!active(f) || !arr(f, "goodsIds").contains(g.get("id"))) continue;
            JsonObject info = pick(f, "id", "name", "mark", "describe", "discount_condition", "discount_type", "app_img", "status");
            info.addProperty("start_time", s(f, "start"));
            info.addProperty("end_time", s(f, "end"));
            info.add("item", items(r, arr(f, "goodsIds")));
            x.add("full_combination_info", info);
            break;
        }
        for (JsonElement e : arr(r.db.root, "combos")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray ids = new JsonArray();
            for (JsonElement m : arr(c, "goods")) ids.add(i(m.getAsJsonObject(), "goodsId"));
            if (c.has("live_room_id") || !ids.contains(g.get("id"))) continue;
            String describe = s(c, "gift_msg").isEmpty() ? "套餐价¥" + s(c, "price") + "，立省¥" + s(c, "diff_price") : s(c, "gift_msg");
            x.add("pack_combination_info", o("id", i(c, "id"), "name", s(c, "name"), "mark", s(c, "mark"), "describe", describe, "status", 1, "item", items(r, ids)));
            label.add("18");
            x.addProperty("description", s(c, "name") + "：" + describe);
            x.addProperty("combinationSaleId", i(c, "id"));
            x.addProperty("combinationSaleName", s(c, "name"));
            break;
        }
        return x;
    }

    private static JsonArray items(Server.Req r, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) if (goods(r.db, id.getAsInt()) != null && i(goods(r.db, id.getAsInt()), "goodsStatus") == 1) out.add(out(r, goods(r.db, id.getAsInt())));
        return out;
    }
}
