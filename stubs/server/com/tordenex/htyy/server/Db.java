// Backend stand-in for the htyy shop app: its in-memory data, seeded from seed.json, with tokens and SMS codes.
package com.tordenex.htyy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole data tree as Gson objects (handlers read and change it in place; the server runs one
 * request at a time). Seed lookup: system property htyy.server.seed (a file), else the class-path
 * resource com/tordenex/htyy/server/seed.json, else stubs/server/com/tordenex/htyy/server/seed.json
 * under the working directory or one of its parents. Every "xDays": n in the seed becomes "x":
 * the date n days from today; every "{base}" in an answer becomes the server's own base URL
 * (seeded images are served under /img/, uploads under /uploads/).
 */
public class Db {
    static final String SEED = "com/tordenex/htyy/server/seed.json";
    /** The key of the salt/sign pair: sign = lower-case hex MD5 of (salt + SIGN_KEY), as the app's MD5Util signs. */
    public static final String SIGN_KEY = System.getProperty("htyy.sign.key", "htyy_sms_sign");
    static final long DAY = 24L * 3600 * 1000;

    public final JsonObject root;
    public final JsonArray users;
    final Map<String, long[]> tokens = new HashMap<>();       // token -> {user id, expiry ms}
    final Map<String, String[]> sms = new HashMap<>();        // mobile -> {code, expiry ms}
    final Map<String, Long> verified = new HashMap<>();       // mobile -> time its code was verified
    final Map<String, Server.Raw> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Db(JsonObject root) {
        this.root = root;
        users = root.getAsJsonArray("users");
        dates(root);
    }

    /** Dates are seeded as days from today ("endDays": 30), so states hold whenever the server starts: "end": "yyyy-MM-dd". */
    private static void dates(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) dates(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            if (k.endsWith("Days") && o.get(k).isJsonPrimitive()) o.addProperty(k.substring(0, k.length() - 4), LocalDate.now().plusDays(o.remove(k).getAsInt()).toString());
            else dates(o.get(k));
        }
    }

    public static Db load() throws IOException {
        String file = System.getProperty("htyy.server.seed");
        if (file != null) return new Db(JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject());
        InputStream in = Db.class.getClassLoader().getResourceAsStream(SEED);
        if (in != null) try (InputStreamReader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Db(JsonParser.parseReader(rd).getAsJsonObject());
        }
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/server").resolve(SEED);
            if (Files.exists(p)) return new Db(JsonParser.parseString(Files.readString(p)).getAsJsonObject());
        }
        throw new IOException("seed.json not found (set -Dhtyy.server.seed=<file>)");
    }

    // ---- users and tokens ----

    public JsonObject user(int id) {
        for (JsonElement u : users) if (u.getAsJsonObject().get("id").getAsInt() == id) return u.getAsJsonObject();
        return null;
    }

    public JsonObject userByName(String name) {
        for (JsonElement u : users) if (s(u.getAsJsonObject(), "username").equals(name)) return u.getAsJsonObject();
        return null;
    }

    /** The live (not cancelled) accounts bound to a mobile, in seed order. */
    public List<JsonObject> usersByMobile(String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement u : users) {
            JsonObject o = u.getAsJsonObject();
            if (!o.has("cancelled") && mobile != null && !mobile.isEmpty() && mobile.equals(s(o, "mobile"))) out.add(o);
        }
        return out;
    }

    public String issueToken(JsonObject user, long seconds) {
        String t = new BigInteger(130, random).toString(32);
        tokens.put(t, new long[]{user.get("id").getAsInt(), System.currentTimeMillis() + seconds * 1000});
        return t;
    }

    public JsonObject byToken(String token) {
        long[] t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        JsonObject u = user((int) t[0]);
        if (t[1] < System.currentTimeMillis() || u == null || u.has("cancelled")) {
            tokens.remove(token);
            return null;
        }
        return u;
    }

    public void revokeTokens(int userId) {
        tokens.values().removeIf(t -> t[0] == userId);
    }

    // ---- SMS codes ----

    /** Makes a 6-digit code for mobile, valid 5 minutes, and prints it to the log (the "SMS"). */
    public String sendSms(String mobile, String why) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Server.Api(400, "请填写正确的手机号码");
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
        Server.log("SMS to " + mobile + " (" + why + "): code " + code);
        return code;
    }

    /** The code last sent to mobile and not used yet, or null (for tests). */
    public String smsCode(String mobile) {
        String[] c = sms.get(mobile);
        return c == null ? null : c[0];
    }

    /** Checks and uses up the code; a wrong or old code gives code 400. */
    public void checkSms(String mobile, String code) {
        String[] c = mobile == null ? null : sms.get(mobile);
        if (code == null || code.isEmpty()) throw new Server.Api(400, "请输入验证码");
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Server.Api(400, "验证码已过期，请重新获取");
        if (!c[0].equals(code)) throw new Server.Api(400, "验证码错误");
        sms.remove(mobile);
        verified.put(mobile, System.currentTimeMillis());
    }

    /** True when a code for mobile was checked in the last 30 minutes (registration after verifySms). */
    public boolean recentlyVerified(String mobile) {
        Long t = verified.get(mobile);
        return t != null && System.currentTimeMillis() - t < 30 * 60 * 1000;
    }

    // ---- small JSON helpers ----

    public int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    public static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    public static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    public static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    public static int i(JsonObject o, String k) {
        try {
            return o.get(k).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** {k1: v1, k2: v2, ...}; values go through Gson. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) o.add((String) kv[n], Server.GSON.toJsonTree(kv[n + 1]));
        return o;
    }

    /** A copy of o with only the given keys. */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
