/*
 * Backend stand-in for the Eltara app: NOT part of the app, a test-side server.
 *
 * A small HTTP server (JDK com.sun.net.httpserver) on loopback that answers the paths the app's
 * request code calls (user centre /uc and /land, mall /mall, score platform /score, car orders and
 * driving grades /car /car4 /car5, H5 pages /h5 /ys) over an in-memory store seeded from
 * eltara/standin/seed.json (stubs/backend/resources). Answers are worked out from the request and
 * the store: login checks the password, registration needs the SMS code issued for the mobile,
 * what a screen saves comes back on the next read, lists page as asked.
 *
 * Start: Backend.start() once per JVM (tests call it before the app's Common is loaded, or the
 * surefire listener StartBackend does before any test); it takes loopback port 8090 (the app's
 * default setting) when free, else a free one, and sets the system property eltara.backend to
 * http://127.0.0.1:<port>, the one setting behind the app's URL bases.
 * Beside the app: java ... com.eltara.standin.Backend [port] (default 8090).
 *
 * Licence servers (ADAS activation) are not served here.
 *
 * Sections add their paths without touching the shared files: rows and data in
 * eltara/standin/<section>.json (Store.load), handlers in a class named after the section
 * (registerSection).
 */
package com.eltara.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {

    public static final String PROPERTY = "eltara.backend";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Handlers by full path ("/uc/userAccount/selUserInfo.html"); a key may carry "?type=x". */
    static final Map<String, Handler> HANDLERS = new HashMap<>();

    static Store store;
    private static HttpServer server;

    private Backend() {
    }

    /** Starts the stand-in once per JVM and returns its base address. */
    public static String start() {
        synchronized (System.getProperties()) {
            String running = System.getProperty(PROPERTY);
            if (running != null) {
                return running;
            }
            // made on a daemon thread, the server's own threads are daemons too: the JVM can end
            String[] base = new String[1];
            Thread t = new Thread(() -> base[0] = serveDefaultOrFree(), "eltara-backend-start");
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (base[0] == null) {
                throw new IllegalStateException("backend stand-in could not start");
            }
            System.setProperty(PROPERTY, base[0]);
            return base[0];
        }
    }

    public static void main(String[] args) {
        String base = serve(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Eltara backend stand-in at " + base + " (set -D" + PROPERTY + "=" + base + ")");
    }

    /** The SMS code last issued for a mobile (works from any class loader: asks the server). */
    public static String smsCode(String mobile) {
        return call("/_standin/sms?mobile=" + enc(mobile));
    }

    /**
     * Publishes a new app version: apps below it are offered the update, below minVersion it is
     * forced. The seed releases 3.2.0 with minimum 3.0.0, so the app (versionName 1.0) is told to
     * update and must; release("1.0", "1.0") lets it run without the prompt.
     */
    public static void release(String version, String minVersion) {
        call("/_standin/release?version=" + enc(version) + "&minVersion=" + enc(minVersion));
    }

    /**
     * Returns once no request is being answered and none was for a tenth of a second: what an app
     * thread asked before has been answered and handed on (asked before each test's set-up, by the
     * tests' QuietBackend).
     */
    public static void awaitQuiet() {
        call("/_standin/quiet");
    }

    /** Puts the store back to the seed data. */
    public static void reset() {
        call("/_standin/reset");
    }

    /**
     * The app's default port when it is free: a class that read the URL bases before start() (in a
     * Robolectric sandbox shared by several test classes) then still reaches this server; else any
     * free port.
     */
    private static String serveDefaultOrFree() {
        try {
            return open(DEFAULT_PORT);
        } catch (IOException busy) {
            return serve(0);
        }
    }

    /** The port of the app's default setting http://127.0.0.1:8090. */
    static final int DEFAULT_PORT = 8090;

    static synchronized String serve(int port) {
        try {
            return open(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    private static synchronized String open(int port) throws IOException {
        store = new Store();
        UserCentre.register();
        Mall.register();
        Score.register();
        Cars.register();
        FixedHosts.register();
        for (String section : Store.SECTIONS) {
            registerSection(section);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", Backend::exchange);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "eltara-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A section's own handlers: class com.eltara.standin.<Section> ("me-account" is MeAccount,
     * "smart-driving" SmartDriving, ...) with a static register() that calls Backend.on(path, handler),
     * when the section has one.
     */
    private static void registerSection(String section) {
        StringBuilder name = new StringBuilder("com.eltara.standin.");
        for (String w : section.split("-")) {
            name.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        try {
            Class.forName(name.toString()).getDeclaredMethod("register").invoke(null);
        } catch (ClassNotFoundException none) {
            // this section has no handlers of its own
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name + ".register()", e);
        }
    }

    private static String call(String path) {
        String base = System.getProperty(PROPERTY);
        if (base == null) {
            base = start();
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One route: gets the request, returns the answer's data (a String is the success message with
     * empty data; a JsonPrimitive is string data) or throws Refuse.
     */
    interface Handler {
        Object handle(Req r);
    }

    static void on(String path, Handler h) {
        HANDLERS.put(path, h);
    }

    /** A refusal: success false with the code and message the app shows. */
    static final class Refuse extends RuntimeException {
        final String code;
        final Object data;

        Refuse(String code, String message) {
            this(code, message, new JsonObject());
        }

        Refuse(String code, String message, Object data) {
            super(message, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    /** An answer that is not the usual envelope (an HTML page, a raw JSON object). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, String body) {
            this(type, body.getBytes(StandardCharsets.UTF_8));
        }

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** A 1x1 PNG for image paths (uploaded pictures, goods images). */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The colours of the mall's pictures (carousel, goods): a 1x1 PNG, its colour picked by the path. */
    private static final int[] PICTURE_COLOURS = {0x90A4AE, 0x4DB6AC, 0x9575CD, 0xFFB74D, 0x64B5F6, 0xE57373, 0xAED581};

    static byte[] picture(String path) {
        int rgb = PICTURE_COLOURS[Math.floorMod(path.hashCode(), PICTURE_COLOURS.length)];
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(PNG, 0, 8);
        chunk(png, "IHDR", new byte[] {0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
        java.util.zip.Deflater z = new java.util.zip.Deflater();
        z.setInput(new byte[] {0, (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        z.finish();
        byte[] idat = new byte[64];
        chunk(png, "IDAT", java.util.Arrays.copyOf(idat, z.deflate(idat)));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The request: path without query, folded slashes, and all parameters in one map. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();
        JsonObject json;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String get(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty() && !"null".equals(v)) {
                    return v;
                }
            }
            return null;
        }

        String need(String name, String what) {
            String v = get(name);
            if (v == null) {
                throw new Refuse("400", what);
            }
            return v;
        }

        int num(int dflt, String... names) {
            String v = get(names);
            try {
                return v == null ? dflt : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** The app's requests being answered, and when the last answer was sent (for awaitQuiet). */
    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long lastAnswered;

    private static void exchange(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/_standin/")) {
            answer(ex);
            return;
        }
        answering.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswered = System.nanoTime();
            answering.decrementAndGet();
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        String status = "200";
        String type = "application/json;charset=UTF-8";
        String body;
        byte[] raw = null;
        try {
            Req r = read(ex);
            Object out;
            try {
                out = dispatch(r);
                if (out instanceof Raw) {
                    type = ((Raw) out).type;
                    raw = ((Raw) out).body;
                    body = "";
                } else if (out instanceof String) {
                    body = GSON.toJson(envelope(true, "200", (String) out, new JsonObject()));
                } else {
                    body = GSON.toJson(envelope(true, "200", "操作成功", out));
                }
            } catch (Refuse f) {
                body = GSON.toJson(envelope(false, f.code, f.getMessage(), f.data));
                if ("404".equals(f.code)) {
                    status = "404";
                }
            }
        } catch (RuntimeException e) {
            body = GSON.toJson(envelope(false, "500", "服务器异常: " + e, new JsonObject()));
            status = "500";
        }
        // the mall's pictures are named by path in the seed; the app loads them by full address
        body = body.replace("\"/mall/upload/", "\"{host}/mall/upload/");
        // "{host}" in the data stands for this server's own address (a page URL is absolute)
        body = body.replace("{host}", "http://127.0.0.1:" + server.getAddress().getPort());
        byte[] bytes = raw != null ? raw : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(Integer.parseInt(status), bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Every reader's fields at once: success/code/message, the mall's resultCode/resultMessage. */
    static JsonObject envelope(boolean ok, String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("resultCode", code);
        o.addProperty("resultMessage", message);
        if (data instanceof Envelope) {
            Envelope e = (Envelope) data;
            o.add("data", tree(e.data));
            for (Map.Entry<String, JsonElement> x : e.extra.entrySet()) {
                o.add(x.getKey(), x.getValue());
            }
        } else {
            o.add("data", tree(data));
        }
        return o;
    }

    /** Data plus fields beside it in the envelope (e.g. resultData, status, a different code). */
    static final class Envelope {
        final Object data;
        final JsonObject extra;

        Envelope(Object data, JsonObject extra) {
            this.data = data;
            this.extra = extra;
        }
    }

    static JsonElement tree(Object o) {
        if (o == null) {
            return new JsonObject();
        }
        if (o instanceof JsonElement) {
            return (JsonElement) o;
        }
        if (o instanceof String) {
            return new JsonPrimitive((String) o);
        }
        return GSON.toJsonTree(o);
    }

    private static Object dispatch(Req r) {
        synchronized (store) {
            return route(r);
        }
    }

    private static Object route(Req r) {
        if (r.path.startsWith("/_standin/")) {
            if (r.path.equals("/_standin/reset")) {
                store.reset();
                return new Raw("text/plain", "ok");
            }
            if (r.path.equals("/_standin/quiet")) {
                long end = System.nanoTime() + 5_000_000_000L;
                while ((answering.get() > 0 || System.nanoTime() - lastAnswered < 100_000_000L)
                        && System.nanoTime() < end) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                return new Raw("text/plain", "ok");
            }
            if (r.path.equals("/_standin/release")) {
                store.version.addProperty("version", r.get("version"));
                store.version.addProperty("minVersion", r.get("minVersion"));
                store.version.addProperty("downloadPath", "apk/eltara-" + r.get("version") + ".apk");
                return new Raw("text/plain", "ok");
            }
            String code = store.sms.get(r.get("mobile"));
            return new Raw("text/plain", code == null ? "" : code);
        }
        String type = r.get("type");
        Handler h = type == null ? null : HANDLERS.get(r.path + "?type=" + type);
        if (h == null) {
            Object row = Table.handle(r);
            if (row != null) {
                return row;
            }
            h = HANDLERS.get(r.path);
        }
        if (h == null) {
            for (int i = r.path.lastIndexOf('/'); h == null && i > 0; i = r.path.lastIndexOf('/', i - 1)) {
                h = HANDLERS.get(r.path.substring(0, i) + "/*");
            }
        }
        if (h != null) {
            return h.handle(r);
        }
        String lower = r.path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            return new Raw("image/png", lower.startsWith("/mall/upload/") ? picture(r.path) : PNG);
        }
        if (lower.endsWith(".apk")) {
            return new Raw("application/vnd.android.package-archive",
                    ("eltara stand-in update package " + r.path).getBytes(StandardCharsets.UTF_8));
        }
        if (r.path.equals("/h5") || r.path.startsWith("/h5/") || r.path.equals("/ys") || r.path.startsWith("/ys/")) {
            return page(r);
        }
        Handler fallback = UserCentre.landByName(r.path);
        if (fallback != null) {
            return fallback.handle(r);
        }
        throw new Refuse("404", "接口不存在: " + r.path);
    }

    /** A small HTML page for the H5 paths a WebView loads. */
    static Raw page(Req r) {
        String title = r.path.substring(r.path.lastIndexOf('/') + 1);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>");
        sb.append("<h3>").append(esc(title)).append("</h3><p>").append(esc(r.path)).append("</p>");
        if (!r.params.isEmpty()) {
            sb.append("<ul>");
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                sb.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
            }
            sb.append("</ul>");
        }
        return new Raw("text/html;charset=UTF-8", sb.append("</body></html>").toString());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    private static Req read(HttpExchange ex) throws IOException {
        String rawPath = utf8(ex.getRequestURI().getRawPath());
        String path = URLDecoder.decode(rawPath.replaceAll("/{2,}", "/"), StandardCharsets.UTF_8);
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Req r = new Req(ex.getRequestMethod(), path);
        form(utf8(ex.getRequestURI().getRawQuery()), r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) {
            return r;
        }
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (ct.startsWith("multipart/")) {
            multipart(body, ct, r);
        } else if (ct.contains("json") || text.trim().startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    r.json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> x : r.json.entrySet()) {
                        JsonElement v = x.getValue();
                        r.params.put(x.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : v.toString());
                    }
                }
            } catch (RuntimeException notJson) {
                form(text, r.params);
            }
        } else {
            form(text, r.params);
        }
        return r;
    }

    /** Unencoded UTF-8 in the request line arrives as ISO-8859-1 characters: read it again. */
    private static String utf8(String s) {
        if (s == null || s.chars().allMatch(c -> c < 128)) {
            return s;
        }
        return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException bad) {
                into.put(k, v);
            }
        }
    }

    /** Text parts become parameters; file parts are kept as name -> file name. */
    private static void multipart(byte[] body, String ct, Req r) {
        int b = ct.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.files.put(name.group(1), file.group(1));
                r.params.put(name.group(1), file.group(1));
            } else {
                r.params.put(name.group(1),
                        new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
