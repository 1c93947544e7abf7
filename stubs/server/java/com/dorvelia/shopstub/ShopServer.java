// Stand-in for the shop backend (http://shop.example/api/...): a small local HTTP server the app reaches
// through the JVM proxy setting. This file holds the server, the request parsing, the route registry and
// the {code, data, data1} envelope helpers.
package com.dorvelia.shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    /** One endpoint: computes the reply from the request and the state. */
    public interface Handler {
        Reply handle(Request r) throws Exception;
    }

    /** What a handler sees: the merged params (query, form, multipart fields), uploaded files and path parts. */
    public static class Request {
        public String method;
        /** Path with repeated '/' folded and the /api/index.php prefix removed, original case, e.g. "Home/Index/login". */
        public String path;
        /** The route key that matched, lower case, e.g. "home/index/login". */
        public String key;
        /** Path segments after the route key (ThinkPHP style key/value pairs are also put into params). */
        public List<String> rest = new ArrayList<>();
        public Map<String, String> params = new HashMap<>();
        public Map<String, byte[]> files = new HashMap<>();
        public ShopState state;

        /** The param, or null when missing, "" or "null". */
        public String get(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        public String get(String name, String def) {
            String v = get(name);
            return v == null ? def : v;
        }

        public int getInt(String name, int def) {
            String v = get(name);
            if (v == null) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The app sends the user id as "userid" or "user_id", depending on the endpoint. */
        public String userid() {
            String v = get("userid");
            return v != null ? v : get("user_id");
        }

        /** The user named by userid/user_id, or null. */
        public JSONObject user() {
            String id = userid();
            return id == null ? null : state.user(id);
        }
    }

    /** A raw HTTP reply. */
    public static class Reply {
        public int status = 200;
        public String contentType;
        public byte[] body;

        public Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    // ---- envelope and reply helpers ----

    public static Reply ok(Object data) {
        return ok(data, null);
    }

    /** {"code":1,"data":data,"data1":data1}; data null becomes "", data1 null is left out. */
    public static Reply ok(Object data, Object data1) {
        return envelope(1, data, data1);
    }

    /** {"code":code,"data":message}: the app toasts the message. */
    public static Reply error(int code, String message) {
        return envelope(code, message, null);
    }

    public static Reply error(String message) {
        return error(0, message);
    }

    private static Reply envelope(int code, Object data, Object data1) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("data", data == null ? "" : data);
        if (data1 != null) o.put("data1", data1);
        return new Reply("application/json; charset=utf-8", JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply png(byte[] bytes) {
        return new Reply("image/png", bytes);
    }

    /** An ordered JSONObject from key/value pairs. */
    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    // ---- server ----

    private final Map<String, Handler> routes = new HashMap<>();
    private final ShopState state;
    private HttpServer http;
    private ExecutorService pool;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** A server over a fresh copy of the seed data. */
    public ShopServer() {
        this(ShopState.load());
    }

    public ShopServer(ShopState state) {
        this.state = state;
        AccountRoutes.install(this);
        CatalogRoutes.install(this);
        CartRoutes.install(this);
        OrderRoutes.install(this);
        PersonRoutes.install(this);
    }

    public ShopState state() {
        return state;
    }

    /** Registers a handler; the key is a path like "Home/Index/login" (case and the /api/index.php prefix ignored). */
    public void route(String key, Handler h) {
        routes.put(routeKey(key), h);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    /** Folds repeated '/', drops the leading '/' and the "api/index.php", "index.php" or "api" prefix. */
    static String stripPath(String rawPath) {
        String p = rawPath.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        String low = p.toLowerCase();
        for (String prefix : new String[]{"api/index.php", "index.php", "api"}) {
            if (low.equals(prefix)) return "";
            if (low.startsWith(prefix + "/")) return p.substring(prefix.length() + 1);
        }
        return p;
    }

    static String routeKey(String path) {
        return stripPath(path).toLowerCase();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply("text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
            reply.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        Request r = new Request();
        r.state = state;
        r.method = ex.getRequestMethod();
        r.path = stripPath(ex.getRequestURI().getRawPath());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }

        List<String> segs = r.path.isEmpty() ? new ArrayList<String>() : Arrays.asList(r.path.split("/"));
        for (int n = segs.size(); n > 0; n--) {
            String key = String.join("/", segs.subList(0, n)).toLowerCase();
            Handler h = routes.get(key);
            if (h == null) continue;
            r.key = key;
            r.rest = new ArrayList<>(segs.subList(n, segs.size()));
            for (int i = 0; i + 1 < r.rest.size(); i += 2) {
                r.params.put(decode(r.rest.get(i)), decode(r.rest.get(i + 1)));
            }
            synchronized (state) {
                return h.handle(r);
            }
        }
        byte[] file;
        synchronized (state) {
            file = state.file("/" + r.path);
        }
        if (file != null) return png(file);
        Reply notFound = new Reply("text/plain; charset=utf-8", ("no such path: " + r.path).getBytes(StandardCharsets.UTF_8));
        notFound.status = 404;
        return notFound;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Text parts go into params, parts with a filename into files (by field name). */
    private static void parseMultipart(byte[] body, String type, Request r) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (name != null) {
                if (filename != null) r.files.put(name, content);
                else r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
