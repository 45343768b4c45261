// Backend stand-in for the htyy shop app: the calls of the start (config, version, regions, SMS, login, register, passwords).
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.tordenex.htyy.server.Db.i;
import static com.tordenex.htyy.server.Db.o;
import static com.tordenex.htyy.server.Db.s;

class StartApi {
    static final long MONTH = 60L * 60 * 24 * 30;

    static void routes(Server s) {
        s.on("common/getConfig", r -> r.db.root.get("config"));
        s.on("common/getAndroidAppInfo", r -> r.db.root.get("appInfo"));
        // The package appInfo's url names, a small stand-in file.
        s.on("download/htyy.apk", r -> new Server.Raw("application/vnd.android.package-archive", ("htyy " + s(r.db.root.getAsJsonObject("appInfo"), "latestVersion")).getBytes(StandardCharsets.UTF_8)));
        s.on("common/rechargeSwitch", r -> r.db.root.get("switches"));
        s.on("common/district", StartApi::district);
        s.on("user/type", r -> r.db.root.get("levels"));

        // SMS: sendSms is signed (salt/sign, see Db.SIGN_KEY); the others are plain.
        s.on("user/common/sendSms", r -> {
            String salt = r.need("salt", "签名错误"), sign = r.need("sign", "签名错误");
            if (!Db.md5(salt + Db.SIGN_KEY).equalsIgnoreCase(sign)) throw new Server.Api(400, "签名错误");
            r.db.sendSms(r.str("mobile"), "type " + r.str("type", "1"));
            return true;
        });
        s.on("user/password/mobileSendSms", r -> sms(r, "换绑/找回"));
        s.on("user/password/modifySendSms", r -> sms(r, "修改密码"));
        s.on("user/common/verifySms", r -> verify(r, r.str("mobile")));
        s.on("user/register/verification", r -> verify(r, r.str("phone")));

        s.on("user/login/userLogin", r -> {
            String name = r.need("username", "请输入账户"), psd = r.need("password", "请输入密码");
            JsonObject u = r.db.userByName(name);
            if (u == null && !r.db.usersByMobile(name).isEmpty()) u = r.db.usersByMobile(name).get(0);
            if (u == null || !s(u, "password").equals(psd)) throw new Server.Api(400, "账号或密码错误");
            return login(r, u);
        });
        s.on("user/login/codeLogin", r -> {
            String mobile = r.need("mobile", "请输入手机号码");
            r.db.checkSms(mobile, r.str("code"));
            List<JsonObject> us = r.db.usersByMobile(mobile);
            if (us.isEmpty()) throw new Server.Api(400, "该手机号未注册");
            return login(r, us.get(0));
        });
        // WeChat: the code stands for one WeChat identity (seed "wechatCodes"). Bound: content is the
        // token; not bound: code 202 and content the identity as a JSON string, for the bind/register pages.
        s.on("user/login/wxLogin", r -> {
            JsonObject wx = wechat(r.db, r.need("code", "微信授权失败"));
            JsonObject u = byOpenid(r.db, s(wx, "openid"));
            if (u == null) throw new Server.Api(202, "该微信未绑定账号", wx.toString());
            return login(r, u);
        });
        s.on("user/login/wxBind", r -> {
            JsonObject u = r.db.userByName(r.need("username", "请输入账号"));
            if (u == null || u.has("cancelled") || !s(u, "password").equals(r.str("password"))) throw new Server.Api(400, "账号或密码错误");
            bindWechat(r.db, u, o("openid", r.need("openid", "微信授权失败"), "nickname", r.str("nickname", "微信用户"),
                    "profilePicture", r.str("profilePicture", ""), "unionid", r.str("unionid", "")));
            return login(r, u);
        });
        s.on("user/login/logout/*", r -> {
            r.db.tokens.remove(r.tail);
            return true;
        });
        s.on("user/register/userRegister", StartApi::register);

        // Passwords and phone.
        Server.H reset = r -> {
            String phone = r.need("phone", "请填写手机号码"), psd = password(r);
            r.db.checkSms(phone, r.str("code"));
            List<JsonObject> us = r.user != null && phone.equals(s(r.user, "mobile")) ? List.of(r.user) : r.db.usersByMobile(phone);
            if (us.isEmpty()) throw new Server.Api(400, "该手机号未注册");
            for (JsonObject u : us) u.addProperty("password", psd);
            return true;
        };
        s.on("user/password/modifyVerification", reset);
        s.on("user/password/verifyResetPassword", reset);
        s.on("user/accountSecurity/verifyResetPassword", reset);
        s.auth("user/password/findMobile", r -> s(r.user, "mobile"));
        s.auth("user/accountSecurity/findMobile", r -> s(r.user, "mobile"));
        s.auth("user/password/mobileVerification", r -> {
            String phone = r.need("phone", "请填写手机号码");
            if (!phone.equals(s(r.user, "mobile"))) throw new Server.Api(400, "手机号与账号绑定的不一致");
            r.db.checkSms(phone, r.str("code"));
            return true;
        });
        Server.H change = r -> {
            String old = r.str("oldPhone", ""), phone = r.need("newPhone", "请填写新手机号码");
            String mine = s(r.user, "mobile");
            if (!(mine.isEmpty() ? "未绑定" : mine).equals(old)) throw new Server.Api(400, "原手机号不正确");
            if (phone.equals(mine)) throw new Server.Api(400, "新手机号与原手机号相同");
            r.db.checkSms(phone, r.str("code"));
            r.user.addProperty("mobile", phone);
            return true;
        };
        s.auth("user/password/mobileChange", change);
        s.auth("user/accountSecurity/mobileChange", change);
    }

    static Object sms(Server.Req r, String why) {
        r.db.sendSms(r.str("phone", r.str("mobile")), why);
        return true;
    }

    static Object verify(Server.Req r, String mobile) {
        if (mobile == null || mobile.isEmpty()) throw new Server.Api(400, "请填写手机号码");
        r.db.checkSms(mobile, r.str("code"));
        return true;
    }

    static String login(Server.Req r, JsonObject u) {
        if (u.has("cancelled")) throw new Server.Api(400, "该账号已注销");
        long seconds = r.num("timeout", 0) > 0 ? r.num("timeout", 0) : MONTH;
        Server.log("login " + s(u, "username"));
        return r.db.issueToken(u, seconds);
    }

    static String password(Server.Req r) {
        String psd = r.need("password", "请输入密码");
        if (psd.length() < 6) throw new Server.Api(400, "密码至少六位");
        return psd;
    }

    /** Regions under pid (0 or none: the provinces), each {id, name, pid, level}. */
    static Object district(Server.Req r) {
        int pid = r.num("pid", 0);
        JsonArray out = new JsonArray();
        walk(r.db.root.getAsJsonArray("regions"), 0, 1, pid, out);
        return out;
    }

    private static void walk(JsonArray list, int parent, int level, int pid, JsonArray out) {
        if (list == null) return;
        for (JsonElement e : list) {
            JsonObject x = e.getAsJsonObject();
            if (parent == pid) out.add(o("id", i(x, "id"), "name", s(x, "name"), "pid", parent, "level", level));
            walk(x.getAsJsonArray("children"), i(x, "id"), level + 1, pid, out);
        }
    }

    static Object register(Server.Req r) {
        Db db = r.db;
        String name = r.need("username", "请输入用户名");
        String mobile = r.need("mobile", "请填写手机号码"), psd = password(r);
        String business = r.str("business_name", r.str("name", ""));
        if (business.isEmpty()) throw new Server.Api(400, "请输企业名称");
        int type = r.num("type", 0);
        boolean known = false;
        for (JsonElement l : db.root.getAsJsonArray("levels")) known |= i(l.getAsJsonObject(), "id") == type;
        if (!known) throw new Server.Api(400, "请选择用户类型");
        if (db.userByName(name) != null) throw new Server.Api(400, "用户名已存在");
        if (!db.recentlyVerified(mobile)) throw new Server.Api(400, "请先验证手机号");
        int province = r.num("province", 0), city = r.num("city", 0), district = r.num("district", 0);
        String area = (path(db, province) + " " + path(db, city) + " " + path(db, district)).trim();
        if (area.isEmpty()) throw new Server.Api(400, "请选择收货地址");
        int id = db.nextId(db.users);
        String address = r.str("address", "");
        JsonObject u = o("id", id, "username", name, "password", psd, "mobile", mobile, "business_name", business,
                "type", type, "auth_state", 0, "legal_entity", r.str("legal_entity", r.str("legalEntity", "")),
                "province", province, "city", city, "district", district, "address", address,
                "contact", o("contact_number", mobile, "qq", "", "email", ""), "invitation_code", "HY" + (1000 + id),
                "assets", o("balance", "0.00", "point", "0", "hongbao", "0.00", "red_packet", "0.00", "hongbao_manufacturer", "0.00", "gold_coin", "0"));
        JsonObject first = db.users.size() > 0 ? db.users.get(0).getAsJsonObject() : new JsonObject();
        for (String k : new String[]{"salesman", "manager_user"}) if (first.has(k)) u.add(k, first.get(k).deepCopy());
        int addrId = 1;
        for (JsonElement e : db.users) for (JsonElement a : Db.arr(e.getAsJsonObject(), "addresses")) addrId = Math.max(addrId, i(a.getAsJsonObject(), "id") + 1);
        Db.arr(u, "addresses").add(o("id", addrId, "table_id", id, "consignee", business, "mobile", mobile, "district", area,
                "address", address, "is_default", 1, "expressDeliveryName", "公司配送", "freightDescription", "", "isNewCustomer", 1));
        if (r.str("openid") != null) bindWechat(db, u, o("openid", r.str("openid"), "nickname", r.str("nickname", "微信用户"),
                "profilePicture", r.str("profilePicture", ""), "unionid", r.str("unionid", "")));
        db.users.add(u);
        db.verified.remove(mobile);
        Server.log("registered " + name + " (" + business + ")");
        return login(r, u);
    }

    /** The name of a region id, or "". */
    static String path(Db db, int id) {
        return find(db.root.getAsJsonArray("regions"), id);
    }

    private static String find(JsonArray list, int id) {
        if (list == null) return "";
        for (JsonElement e : list) {
            JsonObject x = e.getAsJsonObject();
            if (i(x, "id") == id) return s(x, "name");
            String n = find(x.getAsJsonArray("children"), id);
            if (!n.isEmpty()) return n;
        }
        return "";
    }

    /** The WeChat identity a sign-in code stands for, as WeChat answers it; a code it never gave is refused. */
    static JsonObject wechat(Db db, String code) {
        for (JsonElement e : Db.arr(db.root, "wechatCodes")) {
            if (code.equals(s(e.getAsJsonObject(), "code"))) return Db.pick(e.getAsJsonObject(), "openid", "nickname", "profilePicture", "unionid");
        }
        throw new Server.Api(400, "微信授权失败");
    }

    static JsonObject byOpenid(Db db, String openid) {
        for (JsonElement e : db.users) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("cancelled") && openid.equals(s(u.has("wechat") && u.get("wechat").isJsonObject() ? u.getAsJsonObject("wechat") : null, "openid"))) return u;
        }
        return null;
    }

    static void bindWechat(Db db, JsonObject u, JsonObject wx) {
        JsonObject other = byOpenid(db, s(wx, "openid"));
        if (other != null && other != u) throw new Server.Api(400, "该微信已绑定其他账号");
        u.add("wechat", wx);
    }
}
