// Backend stand-in for the htyy shop app: one small HTTP server (JDK httpserver + Gson), data in memory.
package com.tordenex.htyy.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Routes by path whatever the host: "//" reads as "/", the part after "/api/" is the route key
 * (e.g. "user/login/userLogin"); a key ending in "/*" takes the rest as {@link Req#tail}. Every
 * answer is the app's envelope {code, message, content} with HTTP 200; a missing or expired token on
 * a route added with {@link #auth} gives code 401 (the app checks the envelope's code).
 * Start: {@code java ... com.tordenex.htyy.server.Server --port 8080}; tests: {@link #start(int)}.
 */
public class Server {
    public interface H { Object run(Req r) throws Exception; }

    /** Thrown by a handler: the envelope's code and message, content optional. */
    public static class Api extends RuntimeException {
        final int code;
        final Object content;
        public Api(int code, String message) { this(code, message, null); }
        public Api(int code, String message, Object content) { super(message); this.code = code; this.content = content; }
    }

    /** A non-envelope answer (images). */
    public static class Raw {
        final String type;
        final byte[] bytes;
        public Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    public static class Part {
        public final String name, fileName, type;
        public final byte[] bytes;
        Part(String name, String fileName, String type, byte[] bytes) { this.name = name; this.fileName = fileName; this.type = type; this.bytes = bytes; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public static boolean verbose = Boolean.getBoolean("htyy.server.verbose");
    private static Server running;

    private final Map<String, H> routes = new HashMap<>();
    private final Map<String, Boolean> authed = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    public final Db db;

    public Server(Db db) {
        this.db = db;
        StartApi.routes(this);
        AccountApi.routes(this);
        HomeApi.routes(this);
        GoodsApi.routes(this);
        CartApi.routes(this);
        OrderApi.routes(this);
        MineApi.routes(this);
        MeansApi.routes(this);
        PromApi.routes(this);
        LiveApi.routes(this);
        on("img/*", r -> image(r.tail));
        on("uploads/*", r -> {
            Raw raw = db.uploads.get(r.tail);
            if (raw == null) throw new Api(404, "没有这个文件");
            return raw;
        });
    }

    /** A route anyone may call; the user is still resolved when a valid token comes along. */
    public void on(String key, H h) { routes.put(key, h); authed.put(key, false); }

    /** A route that needs a logged-in user: without a valid token the answer is code 401. */
    public void auth(String key, H h) { routes.put(key, h); authed.put(key, true); }

    // ---- start / stop ----

    /** Starts a fresh server (fresh data from the seed) on port (0 = any free one); returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        Server s = new Server(Db.load());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "htyy-server"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        running = s;
        log("listening on " + baseUrl());
        return s.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.pool.shutdownNow();
        running = null;
    }

    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.http.getAddress().getPort();
    }

    /** The running server's data, for tests to read what the server now holds. */
    public static synchronized Db db() { return running == null ? null : running.db; }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("htyy.server.port", 8080);
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
        if (System.getProperty("htyy.server.verbose") == null) verbose = true;
        start(port);
    }

    static void log(String s) { System.out.println("[htyy-server] " + s); }

    // ---- one exchange ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String key = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            int api = key.indexOf("/api/");
            key = api >= 0 ? key.substring(api + 5) : key.substring(1);
            key = URLDecoder.decode(key.replaceAll("/$", ""), StandardCharsets.UTF_8);
            Req r = new Req(db, ex);
            H h = routes.get(key);
            String found = key;
            for (int i = key.lastIndexOf('/'); h == null && i > 0; i = key.lastIndexOf('/', i - 1)) {
                found = key.substring(0, i) + "/*";
                h = routes.get(found);
                r.tail = key.substring(i + 1);
            }
            JsonObject env = new JsonObject();
            int status = 200;
            if (h == null) {
                status = 404;
                env.addProperty("code", 404);
                env.addProperty("message", "没有这个接口: " + key);
                log("unhandled " + ex.getRequestMethod() + " " + key);
            } else {
                Object content = null;
                int code = 200;
                String msg = "成功";
                synchronized (db) {
                    try {
                        r.user = db.byToken(r.token);
                        if (authed.get(found) && r.user == null) throw new Api(401, "登录已失效，请重新登录");
                        content = h.run(r);
                    } catch (Api e) {
                        code = e.code;
                        msg = e.getMessage();
                        content = e.content;
                    } catch (Exception e) {
                        e.printStackTrace();
                        code = 500;
                        msg = "服务器错误: " + e;
                    }
                }
                if (content instanceof Raw && code == 200) {
                    Raw raw = (Raw) content;
                    ex.getResponseHeaders().set("Content-Type", raw.type);
                    ex.sendResponseHeaders(200, raw.bytes.length);
                    ex.getResponseBody().write(raw.bytes);
                    return;
                }
                env.addProperty("code", code);
                env.addProperty("message", msg);
                if (content != null) env.add("content", GSON.toJsonTree(content));
                if (verbose) log(ex.getRequestMethod() + " " + key + " " + r.params.keySet() + " -> " + code + " " + msg);
            }
            byte[] out = GSON.toJson(env).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /** One request: its parameters from query, form, multipart or JSON body, files, token and user. */
    public static class Req {
        public final Db db;
        public final String method, base;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();
        public JsonElement json;
        public String tail, token;
        public JsonObject user;

        Req(Db db, HttpExchange ex) throws IOException {
            this.db = db;
            method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
                if (m.find()) multipart(body, m.group(1));
            } else if (ct.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    log("unreadable JSON body: " + text);
                }
                if (json != null && json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) add(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
                    else if (!v.isJsonNull()) add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                form(text);
            }
            String t = ex.getRequestHeaders().getFirst("token");
            if (t == null) t = ex.getRequestHeaders().getFirst("hesytoken");
            if (t == null) t = ex.getRequestHeaders().getFirst("Authorization");
            if (t == null) t = str("token");
            token = t == null ? null : t.replaceFirst("^Bearer\\s+", "").trim();
        }

        private void form(String s) {
            if (s == null) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                add(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** "key[]" and "key[3]" also count as "key". */
        void add(String k, String v) {
            k = k.replaceAll("\\[\\d*]$", "");
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private void multipart(byte[] b, String boundary) {
            byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            for (int i = find(b, d, 0); i >= 0; ) {
                int s = i + d.length;
                if (s + 1 >= b.length || b[s] == '-') break;
                int he = find(b, crlf2, s);
                int next = he < 0 ? -1 : find(b, d, he + 4);
                if (next < 0) break;
                String h = new String(b, s, he - s, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
                String name = attr(h, "name"), file = attr(h, "filename");
                Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(h);
                if (file != null) files.add(new Part(name, file, m.find() ? m.group(1).trim() : "application/octet-stream", content));
                else if (name != null) add(name, new String(content, StandardCharsets.UTF_8));
                i = next;
            }
        }

        private static String attr(String h, String a) {
            Matcher m = Pattern.compile("(?:^|[;\\s])" + a + "=\"([^\"]*)\"").matcher(h);
            return m.find() ? m.group(1) : null;
        }

        private static int find(byte[] b, byte[] p, int from) {
            outer:
            for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** All values of k; one value written as a JSON array ("[\"a\",\"b\"]") is opened up. */
        public List<String> list(String k) {
            List<String> v = params.getOrDefault(k, new ArrayList<>());
            if (v.size() == 1 && v.get(0).startsWith("[")) {
                try {
                    List<String> out = new ArrayList<>();
                    for (JsonElement e : JsonParser.parseString(v.get(0)).getAsJsonArray()) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
                    return out;
                } catch (RuntimeException ignored) {
                }
            }
            return v;
        }

        public String str(String k) {
            List<String> v = list(k);
            return v.isEmpty() ? null : v.get(0).trim();
        }

        public String str(String k, String def) {
            String v = str(k);
            return v == null || v.isEmpty() ? def : v;
        }

        public int num(String k, int def) {
            try {
                return (int) Double.parseDouble(str(k));
            } catch (RuntimeException e) {
                return def;
            }
        }

        public double dbl(String k, double def) {
            try {
                return Double.parseDouble(str(k));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The value of k, or code 400 with msg when it is missing or empty. */
        public String need(String k, String msg) {
            String v = str(k);
            if (v == null || v.isEmpty()) throw new Api(400, msg);
            return v;
        }

        /** The first of several keys that is present (e.g. "pageSize", "per_page"), else def. */
        public int first(int def, String... keys) {
            for (String k : keys) if (str(k) != null && !str(k).isEmpty()) return num(k, def);
            return def;
        }
    }

    // ---- helpers for handlers ----

    /**
     * One page of all. The page number is read from pageNumber / page / current_page, the size from
     * pageSize / per_page / page_size / rows / limit (default 20); first is the number the client sends
     * for the first page (0 or 1). The answer carries both sets of the app's paging keys (XPageList,
     * XPageData, PageResult): list and data, current_page/per_page/total/last_page,
     * pageNumber/pageSize/totalPage/totalRecords.
     */
    public static JsonObject page(Req r, List<? extends JsonElement> all, int first) {
        int p = r.first(first, "pageNumber", "page", "current_page") - first + 1;
        int size = Math.max(1, r.first(20, "pageSize", "per_page", "page_size", "rows", "limit"));
        p = Math.max(1, p);
        JsonArray list = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) list.add(all.get(i));
        int pages = (all.size() + size - 1) / size;
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("data", list);
        o.addProperty("current_page", p);
        o.addProperty("per_page", size);
        o.addProperty("total", all.size());
        o.addProperty("last_page", Math.max(1, pages));
        o.addProperty("pageNumber", p);
        o.addProperty("pageSize", size);
        o.addProperty("totalPage", pages);
        o.addProperty("totalRecords", all.size());
        return o;
    }

    /** A small plain PNG whose colour follows the path, for every seeded image URL "{base}/img/...". */
    static Raw image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }
}
