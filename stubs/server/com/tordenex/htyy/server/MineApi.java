// Backend stand-in for the htyy shop app: the calls of the mine tab (messages and notices, demands, feedback, collections, goods documents, credit, withdrawals).
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.s;

/**
 * Messages are root.messages {id, type system|proposal|feedback, userId (0: all), title, content, time,
 * picture, endTime, proposalId}; read ones are in user.readMessages. Notices (公告) are root.notices, read
 * ones in user.readNotices. A user's 求购 are user.proposals, feedback user.feedbacks, favourites
 * user.favorites [goods ids], credits user.credits, withdrawals user.withdrawals.
 */
class MineApi {
    static void routes(Server s) {
        s.auth("user/message/systemMessage", r -> pageResult(r, messages(r, "system", 1)));
        s.auth("user/message/feedbackMessage", r -> pageResult(r, messages(r, "feedback", 3)));
        s.auth("user/message/proposalMessage", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : messages(r, "proposal", 2)) {
                JsonObject p = AccountApi.find(arr(r.user, "proposals"), i(m, "proposalId"));
                JsonObject row = p != null ? demand(r.db, r.user, p) : o("name", s(m, "title"), "leaveMessage", s(m, "content"), "price", "0", "quantity", 0, "expirationTime", "");
                row.addProperty("id", i(m, "id"));
                row.addProperty("reply", s(m, "content"));
                row.addProperty("read", i(m, "read"));
                rows.add(row);
            }
            return pageResult(r, rows);
        });
        s.auth("user/message/readSystemMessage", r -> read(r, r.str("type", "1").equals("2") ? "readNotices" : "readMessages"));
        s.auth("user/message/readProposalMessage", r -> read(r, "readMessages"));
        s.auth("user/message/readFeedbackMessage", r -> read(r, "readMessages"));
        s.on("promotion/ad/itemList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray read = r.user == null ? new JsonArray() : arr(r.user, "readNotices");
            for (JsonElement e : arr(r.db.root, "notices")) rows.add(notice(e.getAsJsonObject(), read.contains(e.getAsJsonObject().get("id")) ? 1 : 0, 2));
            return Server.page(r, rows, 1);
        });

        // 求购 and feedback.
        s.auth("user/info/myProposal", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(r.user, "proposals")) rows.add(0, demand(r.db, r.user, e.getAsJsonObject()));
            return pageResult(r, rows);
        });
        s.auth("user/info/addProposal", r -> {
            String name = r.need("name", "请输入商品名称");
            if (r.num("quantity", 0) <= 0) throw new Server.Api(400, "请输入求购数量");
            JsonArray list = arr(r.user, "proposals");
            list.add(o("id", r.db.nextId(list), "name", name, "specification", r.str("specification", ""), "manufacturer", r.str("manufacturer", ""),
                    "leaveMessage", r.str("leaveMessage", ""), "price", r.str("price", "0"), "quantity", r.num("quantity", 0),
                    "expirationTime", r.str("expirationTime", ""), "picture", r.list("picture"), "create_time", OrderApi.now(), "reply", ""));
            return true;
        });
        s.auth("user/info/addFeedback", r -> {
            String content = r.need("content", "请输入反馈内容");
            JsonArray list = arr(r.user, "feedbacks");
            list.add(o("id", r.db.nextId(list), "type", r.num("type", 0), "content", content, "mobile", r.str("mobile", s(r.user, "mobile")),
                    "picture", r.list("picture"), "create_time", OrderApi.now()));
            return true;
        });

        // Lists of the mine tab's menu (CommonListActivity).
        s.auth("user/info/myCollectionGoods", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : arr(r.user, "favorites")) {
                JsonObject g = goods(r, id.getAsInt());
                if (g != null) rows.add(0, g);
            }
            return Server.page(r, rows, 1);
        });
        s.auth("user/transaction/frequentPurchase", r -> {
            Map<Integer, Integer> times = new LinkedHashMap<>();
            for (JsonElement e : arr(r.user, "orders")) {
                int st = i(e.getAsJsonObject(), "status");
                if (st >= 2 && st <= 5) for (JsonElement g : arr(e.getAsJsonObject(), "goods")) times.merge(i(g.getAsJsonObject(), "goodsId"), 1, Integer::sum);
            }
            List<JsonObject> rows = new ArrayList<>();
            times.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                JsonObject g = goods(r, e.getKey());
                if (g != null) rows.add(g);
            });
            return Server.page(r, rows, 1);
        });
        s.auth("user/assets/getWithdrawalRecordApp", r -> Server.page(r, reversed(arr(r.user, "withdrawals")), 1));
        s.auth("Credit/creditAndItem/*", r -> {
            r.add("pageNumber", r.tail);
            return Server.page(r, reversed(arr(r.user, "credits")), 1);
        });
        s.auth("user/account/findCreditType", r -> arr(r.user, "credits").size() > 0 ? 1 : 0);

        // Goods documents (商品资料): a row per goods, its batch reports.
        s.auth("goods/goodsQualification", r -> {
            String key = r.str("keyWords", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(r.db.root, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (key.isEmpty() || s(g, "name").contains(key) || s(g, "manufacturerName").contains(key) || s(g, "licenseNumber").contains(key))
                    rows.add(o("name", s(g, "name"), "license_number", s(g, "licenseNumber"), "img", s(g, "pic"), "serial_number", "SN" + i(g, "id"),
                            "manufacturer_name", s(g, "manufacturerName")));
            }
            return Server.page(r, rows, 1);
        });
        s.auth("user/transaction/getBatch", r -> {
            JsonObject g = GoodsApi.goods(r.db, Integer.parseInt(r.need("serial_number", "请选择商品").replaceAll("\\D", "0")));
            if (g == null) return new JsonArray();
            String id = s(g, "id");
            return List.of(o("name", s(g, "name") + " 检验报告", "url", "{base}/img/report/" + id + ".pdf"), o("name", s(g, "name") + " 批件", "url", "{base}/img/report/" + id + "-p.pdf"));
        });
    }

    /** PageResult: the app's key is data (Server.page carries it). */
    static JsonObject pageResult(Server.Req r, List<JsonObject> rows) {
        return Server.page(r, rows, 1);
    }

    /** The messages of a type for the user, newest first, as NoticeData (readType tells the read call the kind). */
    static List<JsonObject> messages(Server.Req r, String type, int readType) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray read = arr(r.user, "readMessages");
        for (JsonElement e : arr(r.db.root, "messages")) {
            JsonObject m = e.getAsJsonObject();
            int to = i(m, "userId");
            if (type.equals(s(m, "type")) && (to == 0 || to == i(r.user, "id"))) {
                JsonObject n = notice(m, read.contains(m.get("id")) ? 1 : 0, readType);
                if (m.has("proposalId")) n.add("proposalId", m.get("proposalId"));
                out.add(0, n);
            }
        }
        return out;
    }

    static JsonObject notice(JsonObject m, int read, int readType) {
        return o("id", i(m, "id"), "title", s(m, "title"), "creatTime", s(m, "time"), "picture", s(m, "picture"), "content", s(m, "content"),
                "endTime", s(m, "endTime").length() == 10 ? s(m, "endTime") + " 23:59:59" : s(m, "endTime"), "read", read, "readType", readType);
    }

    static Object read(Server.Req r, String key) {
        int id = r.num("id", 0);
        JsonArray read = arr(r.user, key);
        boolean known = false;
        for (JsonElement e : arr(r.db.root, key.equals("readNotices") ? "notices" : "messages")) known |= i(e.getAsJsonObject(), "id") == id;
        if (!known) throw new Server.Api(400, "消息不存在");
        if (!read.contains(new com.google.gson.JsonPrimitive(id))) read.add(id);
        return true;
    }

    /** DemandData; read is 0 while a reply to it is unread. */
    static JsonObject demand(Db db, JsonObject u, JsonObject p) {
        JsonObject d = Db.pick(p, "name", "specification", "manufacturer", "leaveMessage", "price", "quantity", "expirationTime", "reply", "create_time");
        int read = 1;
        for (JsonElement e : arr(db.root, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "proposalId") == i(p, "id") && i(m, "userId") == i(u, "id") && !arr(u, "readMessages").contains(m.get("id"))) read = 0;
        }
        d.addProperty("read", read);
        return d;
    }

    static JsonObject goods(Server.Req r, int id) {
        JsonObject g = GoodsApi.goods(r.db, id);
        return g == null ? null : GoodsApi.out(r, g);
    }

    static List<JsonObject> reversed(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(0, e.getAsJsonObject());
        return out;
    }
}
