// Backend stand-in for the htyy shop app: the calls of the account (profile, assets, member accounts, messages, qualifications, uploads).
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

import static com.tordenex.htyy.server.Db.arr;
import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.obj;
import static com.tordenex.htyy.server.Db.pick;
import static com.tordenex.htyy.server.Db.s;

class AccountApi {
    static final String[] CATEGORIES = {"药店", "诊所", "连锁公司", "商业公司"};

    static void routes(Server s) {
        s.auth("user/info/myHomePage", r -> home(r.db, r.user));
        s.auth("user/info/userInfo", r -> userInfo(r.user));
        s.auth("user/info/contactInfo", r -> contact(r.user));
        s.auth("user/info/updateContact", r -> {
            JsonObject c = obj(r.user, "contact");
            c.addProperty("contact_number", r.str("contactNumber", r.str("contact_number", "")));
            c.addProperty("email", r.str("email", ""));
            c.addProperty("qq", r.str("qq", ""));
            return contact(r.user);
        });
        s.auth("user/info/deliveryAddress", r -> addresses(r.user));
        s.auth("user/info/wxBind", r -> {
            StartApi.bindWechat(r.db, r.user, StartApi.wechat(r.db, r.need("code", "微信授权失败")));
            return true;
        });
        s.auth("user/info/wxUnbind", r -> {
            r.user.remove("wechat");
            return true;
        });
        s.auth("user/assets/allAmount", r -> assets(r.db, r.user));

        Server.H members = r -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : r.db.usersByMobile(s(r.user, "mobile")))
                if (u != r.user) list.add(pick(u, "id", "username", "business_name"));
            return o("id", i(r.user, "id"), "username", s(r.user, "username"), "business_name", s(r.user, "business_name"),
                    "mobile", s(r.user, "mobile"), "list", list);
        };
        s.auth("user/common/multipleList", members);
        s.auth("user/multiple/members", members);
        Server.H change = r -> {
            JsonObject to = r.db.userByName(r.need("username", "请选择账号"));
            if (to == null || to.has("cancelled") || s(r.user, "mobile").isEmpty() || !s(to, "mobile").equals(s(r.user, "mobile")))
                throw new Server.Api(400, "不能切换到该账号");
            return StartApi.login(r, to);
        };
        s.auth("user/common/changeUser", change);
        s.auth("user/multiple/changeMember", change);
        s.auth("user/login/invalid", r -> {
            r.user.addProperty("cancelled", true);
            r.db.revokeTokens(i(r.user, "id"));
            Server.log("cancelled account " + s(r.user, "username"));
            return true;
        });

        s.auth("user/message/getUnreadMessageNumber", r -> {
            Map<String, Integer> n = new TreeMap<>(Map.of("system", 0, "proposal", 0, "feedback", 0));
            JsonArray read = arr(r.user, "readMessages");
            for (JsonElement e : arr(r.db.root, "messages")) {
                JsonObject m = e.getAsJsonObject();
                int to = i(m, "userId");
                if ((to == 0 || to == i(r.user, "id")) && !read.contains(m.get("id"))) n.merge(s(m, "type"), 1, Integer::sum);
            }
            return o("total", n.values().stream().mapToInt(x -> x).sum(), "system", n.get("system"), "proposal", n.get("proposal"), "feedback", n.get("feedback"));
        });

        // Qualifications.
        s.on("user/qualification/getNeedQualification", r -> {
            JsonObject out = new JsonObject();
            for (String c : CATEGORIES) {
                JsonArray list = new JsonArray();
                for (JsonElement n : needs(r.db, c)) {
                    JsonObject t = qualType(r.db, n.getAsJsonArray().get(0).getAsInt());
                    list.add(o("qualify_type_id", s(t, "id"), "qualify_type_name", s(t, "name"), "qualify_type_must", n.getAsJsonArray().get(1).getAsString()));
                }
                out.add(c, list);
            }
            return out;
        });
        s.auth("user/qualification/getUserQualification", r -> qualifications(r.db, r.user));
        s.auth("user/qualification/submitQualification", AccountApi::submit);
        s.auth("user/qualification/licence", r -> o("button", arr(r.user, "licences").size() == 0 ? "上传资质" : "更新资质", "licence", licences(r.db, r.user, false)));
        s.auth("user/qualification/popLicence", r -> LocalDate.now().toString().equals(s(r.user, "licenceConfirmed")) ? new JsonArray() : licences(r.db, r.user, true));
        s.auth("user/qualification/confirm", r -> {
            r.user.addProperty("licenceConfirmed", LocalDate.now().toString());
            return true;
        });

        s.auth("common/uploadPicture", r -> {
            if (r.files.isEmpty()) throw new Server.Api(400, "请选择图片");
            JsonArray urls = new JsonArray();
            for (Server.Part p : r.files) {
                String ext = p.fileName.contains(".") ? p.fileName.substring(p.fileName.lastIndexOf('.')) : ".jpg";
                String name = "u" + (r.db.uploads.size() + 1) + ext;
                r.db.uploads.put(name, new Server.Raw(p.type, p.bytes));
                urls.add("{base}/uploads/" + name);
            }
            return urls;
        });
    }

    // ---- the app's shapes (XUserBean and its parts) ----

    static JsonObject home(Db db, JsonObject u) {
        JsonObject x = new JsonObject();
        x.add("user_info", userInfo(u));
        x.add("contact_info", contact(u));
        x.add("delivery_address", addresses(u));
        for (String k : new String[]{"salesman", "manager_user"}) if (u.has(k)) x.add(k, u.get(k));
        x.add("assets", assets(db, u));
        x.add("licence", licences(db, u, false));
        return x;
    }

    static JsonObject userInfo(JsonObject u) {
        return pick(u, "id", "business_name", "mobile", "auth_state", "type", "username");
    }

    static JsonObject contact(JsonObject u) {
        JsonObject c = pick(obj(u, "contact"), "contact_number", "qq", "email");
        c.add("id", u.get("id"));
        c.addProperty("business_name", s(u, "business_name"));
        c.addProperty("username", s(u, "username"));
        c.addProperty("bind_mobile", s(u, "mobile"));
        c.addProperty("bind_wechat", u.has("wechat") ? s(u.getAsJsonObject("wechat"), "nickname") : "");
        c.addProperty("invitation_code", s(u, "invitation_code"));
        return c;
    }

    static JsonObject addresses(JsonObject u) {
        return o("addressList", arr(u, "addresses"));
    }

    /** AssetsBean: amounts as strings; coupon = the number of unused coupons still valid. */
    static JsonObject assets(Db db, JsonObject u) {
        JsonObject a = obj(u, "assets").deepCopy();
        int n = 0;
        for (JsonElement e : arr(u, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject t = find(arr(db.root, "coupons"), i(c, "couponId"));
            if (i(c, "state") == 0 && (t == null || s(t, "end").isEmpty() || s(t, "end").compareTo(LocalDate.now().toString()) >= 0)) n++;
        }
        a.addProperty("coupon", String.valueOf(n));
        a.add("id", u.get("id"));
        return a;
    }

    static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    static JsonObject qualType(Db db, int id) {
        JsonObject t = find(arr(db.root, "qualTypes"), id);
        return t != null ? t : o("id", id, "name", "资质" + id);
    }

    static JsonArray needs(Db db, String category) {
        return arr(obj(db.root, "qualNeeds"), category);
    }

    static String category(Db db, JsonObject u) {
        JsonObject l = find(arr(db.root, "levels"), i(u, "type"));
        return l == null ? "药店" : s(l, "category");
    }

    /** Licence rows {name, value, licenceTime}: value 已过期 / 即将过期 (30 days) / 审核中 / 正常; onlyDue: the first two only. */
    static JsonArray licences(Db db, JsonObject u, boolean onlyDue) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(u, "licences")) {
            JsonObject l = e.getAsJsonObject();
            String exp = s(l, "expire");
            String v = i(l, "state") == 2 ? "审核中" : exp.isEmpty() ? "正常"
                    : LocalDate.parse(exp).isBefore(LocalDate.now()) ? "已过期"
                    : LocalDate.parse(exp).isBefore(LocalDate.now().plusDays(30)) ? "即将过期" : "正常";
            if (!onlyDue || v.equals("已过期") || v.equals("即将过期"))
                out.add(o("name", s(qualType(db, i(l, "typeId")), "name"), "value", v, "licenceTime", exp));
        }
        return out;
    }

    /** QualBean: per category the needed types with the user's pictures, due lists, state and authentication. */
    static JsonObject qualifications(Db db, JsonObject u) {
        JsonObject out = new JsonObject();
        boolean pending = false;
        for (JsonElement e : arr(u, "licences")) pending |= i(e.getAsJsonObject(), "state") == 2;
        for (String c : CATEGORIES) {
            JsonArray items = new JsonArray();
            for (JsonElement n : needs(db, c)) {
                JsonObject t = qualType(db, n.getAsJsonArray().get(0).getAsInt());
                JsonArray pics = new JsonArray();
                for (JsonElement e : arr(u, "licences")) {
                    JsonObject l = e.getAsJsonObject();
                    if (i(l, "typeId") == i(t, "id")) for (JsonElement p : arr(l, "pictures")) pics.add(o("url", p, "bd_url", p, "watermark", p));
                }
                items.add(o("qualifyTypeId", i(t, "id"), "qualifyTypeNumber", Math.max(1, i(t, "number")), "qualifyTypeMust", n.getAsJsonArray().get(1).getAsInt(),
                        "qualifyTypeName", s(t, "name"), "qualifyPicture", pics, "qualifyTemplateTitle", s(t, "templateTitle"), "qualifyTemplateUrl", s(t, "templateUrl")));
            }
            out.add(c, items);
        }
        JsonArray will = new JsonArray(), expired = new JsonArray();
        for (JsonElement e : licences(db, u, true)) (s(e.getAsJsonObject(), "value").equals("已过期") ? expired : will).add(e);
        out.add("expireWill", will);
        out.add("expire", expired);
        out.addProperty("expireStatusName", pending ? "审核中" : expired.size() > 0 ? "已过期" : will.size() > 0 ? "即将过期" : "正常");
        out.addProperty("submitButton", !pending);
        out.addProperty("type", category(db, u));
        JsonObject a = obj(u, "authentication");
        JsonObject auth = o("userType", i(a, "userType"), "authState", i(a, "authState"), "authType", i(a, "authType"), "authRefuseReason", s(a, "authRefuseReason"));
        for (String k : new String[]{"AgentHeadFile", "AgentBackFile", "AgentEntrustFile", "LegalHeadFile", "LegalBackFile"}) {
            JsonArray pics = new JsonArray();
            String url = s(a, Character.toLowerCase(k.charAt(0)) + k.substring(1));
            if (!url.isEmpty()) pics.add(o("url", url, "bd_url", url, "watermark", url));
            auth.add("auth" + k, pics);
        }
        out.add("authentication", auth);
        return out;
    }

    /**
     * QualPost as JSON (or form): userType, certificates [{typeId, picture}], applicantInformation
     * {type, agentHeadFile, ...}. The pictures replace the user's ones per type; they wait for review.
     */
    static Object submit(Server.Req r) {
        JsonObject q = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        JsonArray certs = q.has("certificates") ? q.getAsJsonArray("certificates") : parse(r.str("certificates"));
        if (certs == null || certs.size() == 0) throw new Server.Api(400, "请上传资质图片");
        Map<Integer, JsonArray> byType = new TreeMap<>();
        for (JsonElement e : certs) {
            JsonObject c = e.getAsJsonObject();
            if (!s(c, "picture").isEmpty()) byType.computeIfAbsent(i(c, "typeId"), k -> new JsonArray()).add(s(c, "picture"));
        }
        JsonArray lic = arr(r.user, "licences");
        for (Map.Entry<Integer, JsonArray> e : byType.entrySet()) {
            JsonObject l = null;
            for (JsonElement x : lic) if (i(x.getAsJsonObject(), "typeId") == e.getKey()) l = x.getAsJsonObject();
            if (l == null) lic.add(l = o("typeId", e.getKey(), "expire", LocalDate.now().plusYears(1).toString()));
            l.add("pictures", e.getValue());
            l.addProperty("state", 2);
        }
        JsonObject info = q.has("applicantInformation") ? q.getAsJsonObject("applicantInformation") : null;
        if (info != null) {
            JsonObject a = info.deepCopy();
            a.addProperty("userType", q.has("userType") ? q.get("userType").getAsInt() : i(info, "type"));
            a.addProperty("authType", i(info, "type"));
            a.addProperty("authState", 2);
            r.user.add("authentication", a);
        }
        r.user.addProperty("auth_state", 2);
        Server.log("qualifications of " + s(r.user, "username") + " submitted: types " + byType.keySet());
        return true;
    }

    static JsonArray parse(String s) {
        try {
            return s == null ? null : com.google.gson.JsonParser.parseString(s).getAsJsonArray();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
