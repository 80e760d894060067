/*
 * Backend stand-in (test side, not the app): the in-memory store, seeded from
 * eltara/standin/seed.json. Users carry a public "profile" (the fields of the app's UserInfoEntity),
 * a password kept as the MD5 the app sends, an optional WeChat openid and a "data" object with
 * their own lists and values (messages, addresses, collections, cart, orders, gold, ...).
 * "global" holds what every user sees (goods, banks, colleges, ...). Callers hold the store's lock.
 * Further rows and data are added from the files named in SECTIONS (see load()).
 */
package com.eltara.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class Store {

    static final String SEED = "eltara/standin/seed.json";

    private final JsonObject seed;
    JsonArray users;
    JsonObject global;
    /** The released app version: version, minVersion (below it the update is forced), downloadPath, ... */
    JsonObject version;
    final Map<String, String> tokens = new HashMap<>();
    /** mobile (or uuid / email) -> last code sent. */
    final Map<String, String> sms = new HashMap<>();
    /** mobiles whose SMS code has been checked. */
    final Set<String> checked = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 100000;

    Store() {
        seed = load();
        reset();
    }

    /**
     * The sections that add their own rows and data beside seed.json, in the order they are merged:
     * each has a file eltara/standin/<section>.json, a handler class (Backend.registerSection) or both.
     */
    static final String[] SECTIONS = {"main-screens", "market", "adas", "me-account", "smart-driving",
            "drive-safe", "older-screens", "me-assets", "smart-health"};

    /**
     * seed.json, then each section's eltara/standin/<section>.json when present: its "routes" rows
     * are added under their bases, its "global" and "newUserData" entries and its "userData" (into
     * the first seeded user's data) are added or replace the seed's, its "users" are appended.
     */
    private static JsonObject load() {
        JsonObject seed = read(SEED);
        if (seed == null) {
            throw new IllegalStateException("seed data " + SEED + " not found");
        }
        for (String section : SECTIONS) {
            JsonObject add = read("eltara/standin/" + section + ".json");
            if (add == null) {
                continue;
            }
            if (add.has("routes")) {
                JsonObject routes = Table.obj(seed, "routes");
                for (Map.Entry<String, JsonElement> base : add.getAsJsonObject("routes").entrySet()) {
                    JsonObject rows = Table.obj(routes, base.getKey());
                    for (Map.Entry<String, JsonElement> row : base.getValue().getAsJsonObject().entrySet()) {
                        rows.add(row.getKey(), row.getValue());
                    }
                }
            }
            for (String name : new String[] {"global", "newUserData", "newUser", "messageTypes"}) {
                if (add.has(name)) {
                    merge(Table.obj(seed, name), add.getAsJsonObject(name));
                }
            }
            if (add.has("userData")) {
                merge(data(Backend.array(seed.get("users")).get(0).getAsJsonObject()), add.getAsJsonObject("userData"));
            }
            for (JsonElement u : Backend.array(add.get("users"))) {
                seed.getAsJsonArray("users").add(u);
            }
        }
        return seed;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
    }

    private static JsonObject read(String name) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(name)) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Path p = Paths.get("stubs/backend/resources", name);
            return Files.exists(p) ? JsonParser.parseString(Files.readString(p)).getAsJsonObject() : null;
        } catch (IOException e) {
            throw new IllegalStateException("seed data " + name + " unreadable", e);
        }
    }

    synchronized void reset() {
        JsonObject copy = seed.deepCopy();
        users = Backend.array(copy.get("users"));
        global = copy.has("global") ? copy.getAsJsonObject("global") : new JsonObject();
        version = config("version").deepCopy();
        tokens.clear();
        sms.clear();
        checked.clear();
    }

    JsonObject config(String name) {
        return seed.has(name) ? seed.getAsJsonObject(name) : new JsonObject();
    }

    // ---- users ---------------------------------------------------------------------------------

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject profile(JsonObject u) {
        return u.getAsJsonObject("profile");
    }

    JsonObject byMobile(String m) {
        if (m == null) {
            return null;
        }
        for (JsonElement e : users) {
            JsonObject p = profile(e.getAsJsonObject());
            if (m.equals(str(p, "mobile")) || m.equals(str(p, "userName"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject byUuid(String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (id.equals(str(u, "uuid")) || id.equals(str(profile(u), "id"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject byField(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (value.equals(str(u, field)) || value.equals(str(profile(u), field))) {
                return u;
            }
        }
        return null;
    }

    /** The caller: by token (t/token), by uuid, or by userName/mobile with the password. */
    JsonObject who(Backend.Req r) {
        String t = r.get("t", "token", "appToken");
        if (t != null && tokens.containsKey(t)) {
            return byUuid(tokens.get(t));
        }
        JsonObject u = byUuid(r.get("uuid", "userUuid", "userId", "scoreUuid"));
        if (u != null) {
            return u;
        }
        u = byMobile(r.get("userName", "mobile"));
        if (u != null && passwordOk(u, r.get("password"))) {
            return u;
        }
        return null;
    }

    JsonObject user(Backend.Req r) {
        JsonObject u = who(r);
        if (u == null) {
            throw new Backend.Refuse("401", "请先登录");
        }
        return u;
    }

    /** The user as UserInfoEntity reads it. */
    static JsonObject view(JsonObject u) {
        JsonObject v = profile(u).deepCopy();
        v.addProperty("uuid", str(u, "uuid"));
        return v;
    }

    static JsonObject data(JsonObject u) {
        if (!u.has("data") || !u.get("data").isJsonObject()) {
            u.add("data", new JsonObject());
        }
        return u.getAsJsonObject("data");
    }

    /** Passwords are kept as the lower-case MD5 hex the app sends; a plain one is hashed first. */
    static String hash(String p) {
        if (p == null) {
            return null;
        }
        return p.matches("[0-9a-fA-F]{32}") ? p.toLowerCase() : Backend.md5(p);
    }

    static boolean passwordOk(JsonObject u, String given) {
        String h = hash(given);
        return h != null && h.equals(str(u, "password"));
    }

    String login(JsonObject u) {
        String t = "tk" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(t, str(u, "uuid"));
        return t;
    }

    JsonObject session(JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("token", login(u));
        d.add("user", view(u));
        return d;
    }

    JsonObject addUser(String mobile, String passwordHash) {
        JsonObject u = new JsonObject();
        String id = String.valueOf(nextId());
        u.addProperty("uuid", "u" + Backend.md5(mobile + id).substring(0, 24));
        u.addProperty("password", passwordHash);
        JsonObject p = config("newUser").deepCopy();
        p.addProperty("id", id);
        p.addProperty("mobile", mobile);
        p.addProperty("userName", mobile);
        if (!p.has("nickName")) {
            p.addProperty("nickName", mobile.length() > 4 ? "用户" + mobile.substring(mobile.length() - 4) : mobile);
        }
        u.add("profile", p);
        u.add("data", config("newUserData").deepCopy());
        users.add(u);
        return u;
    }

    String issue(String key) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(key, code);
        checked.remove(key);
        return code;
    }

    boolean codeOk(String key, String code) {
        return code != null && code.equals(sms.get(key));
    }

    long nextId() {
        return ++seq;
    }

    // ---- shared lists ------------------------------------------------------------------------

    JsonArray globalList(String name) {
        if (!global.has(name) || !global.get(name).isJsonArray()) {
            global.add(name, new JsonArray());
        }
        return global.getAsJsonArray(name);
    }
}
