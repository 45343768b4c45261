// Backend stand-in for the htyy shop app: the calls of live shows (room lists, room info, goods in the room, chat history, gifts, red packets, complaints, replays).
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.obj;
import static com.tordenex.htyy.server.Db.s;
import static com.tordenex.htyy.server.GoodsApi.d;
import static com.tordenex.htyy.server.GoodsApi.money;

/**
 * Rooms are root.liveRooms {id, room_id, title, cover, anchor, anchorAvatar, status (1 on air, 0 coming),
 * startTime, likes, viewers, goodsIds, livePrice {goods id: price}, pullUrl, packets [{id, amount, count}]};
 * root.live holds replays, gifts, complaint types, chat history and pop-ups per room. A user's live
 * nickname is user.liveNickname, complaints user.liveComplaints.
 */
class LiveApi {
    static void routes(Server s) {
        // Per-room parts kept apart in seed.json (root.live.rooms {room_id: {packets, redDelay}}), merged at start.
        for (JsonElement e : arr(s.db.root, "liveRooms")) {
            JsonObject room = e.getAsJsonObject(), extra = obj(obj(obj(s.db.root, "live"), "rooms"), s(room, "room_id"));
            extra.entrySet().forEach(x -> room.add(x.getKey(), x.getValue()));
        }
        s.on("addons/live/live/list", r -> Server.page(r, rooms(r, 1), 1));
        s.on("addons/live/live/newList", r -> Server.page(r, rooms(r, 0), 1));
        s.on("addons/live/replay/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(obj(r.db.root, "live"), "replays")) rows.add(e.getAsJsonObject());
            return Server.page(r, rows, 1);
        });
        s.auth("addons/live/live/info", r -> {
            JsonObject room = room(r, r.str("room_id"));
            room.addProperty("viewers", i(room, "viewers") + 1);
            String nick = s(r.user, "liveNickname");
            String url = s(room, "pullUrl");
            return o("id", s(room, "room_id"), "uid", i(r.user, "id"), "anchor_id", i(room, "id"), "anchor_name", s(room, "anchor"), "avatar", s(room, "anchorAvatar"),
                    "title", s(room, "title"), "goods_title", s(room, "notice"), "online", String.valueOf(i(room, "viewers")), "robot", "0", "preset_start_time", s(room, "startTime"),
                    "status", i(room, "status"), "is_live", i(room, "status"), "cover", s(room, "cover"), "room_cover", s(room, "cover"), "bg_img", s(room, "cover"),
                    "im_appid", 1400000000, "im_group", "live_" + s(room, "room_id"), "im_sig", Db.md5("im:" + i(r.user, "id")),
                    "is_set_nickname", !nick.isEmpty(), "user_nickname", nick.isEmpty() ? s(r.user, "business_name") : nick, "show_real_name", false,
                    "real_name", s(r.user, "business_name"), "url", o("stream_name", s(room, "room_id"), "play_flv", url, "play_hls", url.replace(".flv", ".m3u8"), "play_udp", "", "play_rtmp", ""),
                    "time", System.currentTimeMillis() / 1000, "delay_time", String.valueOf(i(room, "redDelay")), "give_like_num", i(room, "likes"), "integral", s(obj(r.user, "assets"), "point"));
        });
        s.auth("addons/live/live/setNickname", r -> {
            String nick = r.need("nickname", "请输入昵称");
            if (nick.length() > 12) throw new Server.Api(400, "昵称不能超过12个字");
            r.user.addProperty("liveNickname", nick);
            return nick;
        });
        s.on("addons/live/LivePop/list", r -> arr(obj(obj(r.db.root, "live"), "pops"), r.str("room_id", "")));
        s.on("addons/live/live/history", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(obj(obj(r.db.root, "live"), "history"), r.str("room_id", ""))) rows.add(e.getAsJsonObject());
            return Server.page(r, rows, 1);
        });
        s.on("addons/live/live/giftList", r -> arr(obj(r.db.root, "live"), "gifts"));

        // Goods of a room at their live prices; adding puts them in the cart at that price.
        s.on("addons/live/goods/list", r -> {
            JsonObject room = room(r, r.str("liveRoomId"));
            String key = r.str("keyword", "");
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonElement id : arr(room, "goodsIds")) {
                JsonObject g = GoodsApi.goods(r.db, id.getAsInt());
                if (g == null || !key.isEmpty() && !s(g, "name").contains(key)) continue;
                String price = price(room, g);
                out.add(o("id", s(g, "id"), "goodsId", s(g, "id"), "liveRoomId", s(room, "room_id"), "name", s(g, "name"), "title", s(g, "name"), "type", "1",
                        "sequence", String.valueOf(++n), "specification", s(g, "specification"), "manufacturerName", s(g, "manufacturerName"), "label", arr(g, "label"),
                        "selling_price", s(g, "sellingPrice"), "price", price, "retailPrice", s(g, "retailPrice"), "is_show_price", PromApi.priced(r) ? 1 : 0,
                        "thumbnail", s(g, "pic"), "packages", i(g, "packages"), "minimum", Math.max(1, i(g, "minimum")), "maximum", i(g, "maximum") > 0 ? i(g, "maximum") : (int) d(g, "quantity"), "piece", i(g, "piece"),
                        "quantity", String.valueOf((int) d(g, "quantity")), "step", 1, "stepValue", 1, "limit_num", 0, "num", 1, "live_type", 1, "itemType", 0,
                        "expirationDate", s(g, "expirationDate"), "expirationTime", s(g, "expirationDate"), "promotionType", 0, "cartBasketType", 1));
            }
            return out;
        });
        s.on("addons/live/goods/recommend", r -> {
            JsonObject room = room(r, r.str("liveRoomId"));
            return arr(room, "goodsIds").size() == 0 ? null : PromApi.view(r, GoodsApi.goods(r.db, arr(room, "goodsIds").get(0).getAsInt()));
        });
        s.on("addons/live/goods/quantity", r -> {
            JsonArray out = new JsonArray();
            // One answer per id asked, in the order asked (the app matches them by position); combinations send no goods id.
            for (String id : r.list("goodsId")) {
                JsonObject g = id.trim().matches("\\d+") ? GoodsApi.goods(r.db, Integer.parseInt(id.trim())) : null;
                double q = g == null ? 0 : d(g, "quantity");
                out.add(o("goodsId", id.trim(), "quantity", String.valueOf((int) q), "liveRoomId", r.str("liveRoomId", ""), "buy", q > 0 ? 1 : 0));
            }
            return out;
        });
        s.auth("addons/live/goods/addCart", r -> {
            JsonObject room = room(r, r.str("liveRoomId"));
            int goodsId = r.num("goodsId", r.num("id", 0));
            double n = r.dbl("number", r.dbl("quantity", 0));
            JsonObject g = GoodsApi.goods(r.db, goodsId);
            if (g == null || !arr(room, "goodsIds").contains(new com.google.gson.JsonPrimitive(goodsId))) throw new Server.Api(400, "直播间没有该商品");
            if (n <= 0) throw new Server.Api(400, "请输入购买数量");
            if (d(g, "quantity") < n) throw new Server.Api(400, "库存不足");
            CartApi.add(r.db, r.user, goodsId, n, 7).addProperty("livePrice", Double.parseDouble(price(room, g)));
            return true;
        });

        // Red packets dropped in a room: one grab per user and packet.
        s.auth("addons/live/redRain/grab", r -> {
            JsonObject room = room(r, r.str("live_id"));
            JsonObject p = AccountApi.find(arr(room, "packets"), r.num("live_packet_id", 0));
            String key = "livePacket:" + s(room, "room_id") + ":" + r.str("live_packet_id");
            if (p == null) return o("fail_code", 1, "msg", "红包不存在", "info", o("amount", "0"));
            if (PromApi.plays(r.user, key) > 0) return o("fail_code", 2, "msg", "您已经抢过该红包", "info", o("amount", "0"));
            if (i(p, "count") <= 0) return o("fail_code", 3, "msg", "红包已抢完", "info", o("amount", "0"));
            p.addProperty("count", i(p, "count") - 1);
            PromApi.play(r.user, key, 1);
            OrderApi.book(r.user, 3, d(p, "amount"), "直播间红包", "");
            return o("fail_code", 0, "msg", "抢到红包", "info", o("amount", money(d(p, "amount"))));
        });
        s.on("addons/live/redRain/getDelayTime", r -> o("time", i(room(r, r.str("live_room_id")), "redDelay")));

        // Complaints.
        s.on("addons/live/live/complainList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(obj(r.db.root, "live"), "complainTypes")) rows.add(e.getAsJsonObject());
            return Server.page(r, rows, 1);
        });
        s.auth("addons/live/live/create", r -> {
            int type = r.num("type", 0);
            if (AccountApi.find(arr(obj(r.db.root, "live"), "complainTypes"), type) == null) throw new Server.Api(400, "请选择投诉类型");
            arr(r.user, "liveComplaints").add(o("type", type, "remark", r.str("remark", ""), "create_time", OrderApi.now()));
            return true;
        });
    }

    static List<JsonObject> rooms(Server.Req r, int status) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr(r.db.root, "liveRooms")) {
            JsonObject x = e.getAsJsonObject();
            if (i(x, "status") == status)
                rows.add(o("id", s(x, "room_id"), "room_id", s(x, "room_id"), "title", s(x, "title"), "preset_start_time", s(x, "startTime"), "is_live", status,
                        "create_time", s(x, "startTime"), "avatar", s(x, "anchorAvatar"), "online", String.valueOf(i(x, "viewers")), "duration", "", "cover", s(x, "cover"),
                        "anchor_name", s(x, "anchor"), "url", s(x, "pullUrl")));
        }
        return rows;
    }

    /** The room by room_id (or id); code 400 when there is none. */
    static JsonObject room(Server.Req r, String id) {
        for (JsonElement e : arr(r.db.root, "liveRooms")) {
            JsonObject x = e.getAsJsonObject();
            if (id != null && (id.equals(s(x, "room_id")) || id.equals(s(x, "id")))) return x;
        }
        throw new Server.Api(400, "直播间不存在");
    }

    static String price(JsonObject room, JsonObject g) {
        JsonObject lp = obj(room, "livePrice");
        return lp.has(s(g, "id")) ? money(lp.get(s(g, "id")).getAsDouble()) : s(g, "sellingPrice");
    }
}
