/*
 * Backend stand-in (test side, not the app): the route table. Most paths the app calls are "list of
 * X for this user", "read X", "save X", "delete X", "move an amount from A to B"; each is one row of
 * "routes" in seed.json, under its base ("/uc", "/mall", ...), a path (may end in "?type=x" for the
 * mall's appLogin.htm) and a spec:
 *
 *   op     list | get | add | update | del | set | move | count | exists | page | ok | handler
 *          (exists: success when the list has items, else absentCode/absent, default 900;
 *          list: with absentCode, an empty list answers that code and absent instead)
 *   of     the store name (user's "data" object; with "scope":"global" the shared "global" object;
 *          "profile" for the user's profile)
 *   into   where the answer goes: "data" (default), "data.list" (an object {list, total, ...}),
 *          another top-level field ("resultData.subBanks"), or "top" (the object's fields beside
 *          the envelope's, and in "data" too, for DTOs that gson reads from the whole answer)
 *   key    an item's id field (default "id"; "a|b" finds by either, saves the first); param: the
 *          request parameter(s) naming it ("a|b": the first present; default key)
 *   where  {itemField: param} filters a list by the parameters that are present
 *   fields {itemField: param} saves a parameter under another name too (with "only": just these);
 *          set: literal fields added; stamp: a field that gets the time; join: {of, key, on} copies
 *          the fields of the global item the saved one names (on add and update)
 *   page / size / sizeDefault   paging parameter names (defaults pageNo|pageNum|currentPage|pageIndex,
 *          pageSize|limit, 10); offset: a start-index parameter instead of a page number
 *   from / to / amount / log    for move: two numbers of the user's data, the amount parameter
 *          (or "all"), the list that records the move; pays: the coin list that gets a coin of the
 *          amount (its kind the "set" mark); spends: the coin list whose unexchanged coins the amount
 *          spends (oldest first, all of them for "all") are marked exchanged at this time
 *   view   for get: {answerField: itemField} answers a copy with those fields taken from others
 *   unless {field, value, message}: update refuses an item whose field already has that value
 *   orAdd  true: update with an empty key parameter adds the item instead
 *   env    extra envelope fields; data: the data of "ok"; auth: false for no login (the default
 *          for global rows and pages; without a session a user's row's get finds the item by its
 *          key in the global data, else in any user's data, as ids are unique across users)
 *   handler  the path is answered by a section's handler (Backend.on) instead of this row: a
 *          section's file sets it to replace a seed row whose answer a handler has to work out
 */
package com.eltara.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class Table {

    private static final Set<String> NOT_SAVED = new HashSet<>(Arrays.asList(
            "t", "token", "appToken", "password", "version", "newVersion", "type", "uuid", "userUuid"));

    private Table() {
    }

    static JsonObject spec(String path) {
        JsonObject routes = store.config("routes");
        for (Map.Entry<String, JsonElement> base : routes.entrySet()) {
            if (path.startsWith(base.getKey() + "/") && base.getValue().isJsonObject()) {
                JsonObject rows = base.getValue().getAsJsonObject();
                String sub = path.substring(base.getKey().length());
                if (rows.has(sub)) {
                    return rows.getAsJsonObject(sub);
                }
            }
        }
        return null;
    }

    /** The answer for a row of the table, or null when the path has no row. */
    static Object handle(Backend.Req r) {
        JsonObject s = null;
        String type = r.get("type");
        if (type != null) {
            s = spec(r.path + "?type=" + type);
        }
        if (s == null) {
            s = spec(r.path);
        }
        if (s == null) {
            return null;
        }
        String op = str(s, "op") == null ? "get" : str(s, "op");
        if ("handler".equals(op)) {
            return null;
        }
        String into = str(s, "into") == null ? "data" : str(s, "into");
        boolean global = "global".equals(str(s, "scope"));
        boolean auth = !s.has("auth") ? !global && !"page".equals(op) : s.get("auth").getAsBoolean();
        JsonObject u = store.who(r);
        if (auth && u == null) {
            throw new Backend.Refuse("401", "请先登录", "data".equals(into) && "list".equals(op) ? new JsonArray() : new JsonObject());
        }
        String of = str(s, "of");
        JsonObject home = global || u == null ? store.global : "profile".equals(of) ? Store.profile(u) : Store.data(u);
        String keys = str(s, "key") == null ? "id" : str(s, "key");
        String key = keys.split("\\|")[0];
        String param = str(s, "param") == null ? key : str(s, "param");
        if ("update".equals(op) && s.has("orAdd") && r.get(param.split("\\|")) == null) {
            op = "add";
        }
        Object out;
        switch (op) {
            case "list":
                JsonArray items = filter(s, r, list(home, of));
                if (items.size() == 0 && s.has("absentCode")) {
                    throw absent(s, new JsonArray());
                }
                return place(s, into, page(s, r, items));
            case "count":
                out = list(home, of).size();
                break;
            case "exists":
                if (list(home, of).size() == 0) {
                    throw absent(s, new JsonObject());
                }
                out = list(home, of).size();
                break;
            case "get":
                if (s.has("key") || s.has("param")) {
                    String id = r.get(param.split("\\|"));
                    JsonObject item = find(list(home, of), keys, id);
                    for (int i = 0; item == null && u == null && !global && i < store.users.size(); i++) {
                        item = find(Backend.array(at(Store.data(store.users.get(i).getAsJsonObject()), of)), keys, id);
                    }
                    if (item == null) {
                        throw new Backend.Refuse("400", "记录不存在");
                    }
                    if (s.has("view")) {
                        item = item.deepCopy();
                        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("view").entrySet()) {
                            item.add(e.getKey(), item.get(e.getValue().getAsString()));
                        }
                    }
                    out = item;
                } else {
                    JsonElement v = "profile".equals(of) ? Store.view(u) : of == null ? null : at(home, of);
                    out = v == null ? new JsonObject() : v;
                }
                break;
            case "add": {
                JsonArray l = list(home, of);
                JsonObject item = item(s, r);
                join(s, item);
                if (!item.has(key) || str(item, key).isEmpty()) {
                    item.addProperty(key, String.valueOf(store.nextId()));
                } else {
                    JsonObject old = find(l, key, str(item, key));
                    if (old != null) {
                        l.remove(old);
                    }
                }
                if (s.has("first")) {
                    prepend(l, item);
                } else {
                    l.add(item);
                }
                out = item;
                break;
            }
            case "update": {
                JsonObject item = find(list(home, of), keys, r.get(param.split("\\|")));
                if (item == null) {
                    throw new Backend.Refuse("400", "记录不存在");
                }
                if (s.has("unless")) {
                    JsonObject g = s.getAsJsonObject("unless");
                    if (str(g, "value").equals(str(item, str(g, "field")))) {
                        throw new Backend.Refuse("400", str(g, "message"));
                    }
                }
                JsonObject changes = item(s, r);
                join(s, changes);
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    if (!e.getKey().equals(key)) {
                        item.add(e.getKey(), e.getValue());
                    }
                }
                out = item;
                break;
            }
            case "del": {
                String ids = r.get(param.split("\\|"));
                if (ids == null) {
                    throw new Backend.Refuse("400", "缺少参数" + param);
                }
                JsonArray l = list(home, of);
                int before = l.size();
                for (String id : ids.split(",")) {
                    JsonObject item = find(l, keys, id.trim());
                    if (item != null) {
                        l.remove(item);
                    }
                }
                if (l.size() == before) {
                    throw new Backend.Refuse("400", "记录不存在");
                }
                out = new JsonObject();
                break;
            }
            case "set": {
                JsonObject target = "profile".equals(of) ? Store.profile(u) : obj(holder(home, of), last(of));
                for (Map.Entry<String, JsonElement> e : item(s, r).entrySet()) {
                    target.add(e.getKey(), e.getValue());
                }
                out = "profile".equals(of) ? Store.view(u) : target;
                break;
            }
            case "move":
                out = move(s, r, home);
                break;
            case "page":
                return Backend.page(r);
            default:
                out = s.has("data") ? s.get("data").deepCopy() : new JsonObject();
        }
        return place(s, into, out);
    }

    private static Object place(JsonObject s, String into, Object out) {
        if ("data".equals(into) && out instanceof Paged) {
            out = ((Paged) out).items;
        }
        JsonObject env = s.has("env") ? s.getAsJsonObject("env").deepCopy() : new JsonObject();
        if (s.has("message")) {
            env.addProperty("message", str(s, "message"));
            env.addProperty("resultMessage", str(s, "message"));
        }
        if ("data".equals(into)) {
            return env.size() == 0 ? out : new Backend.Envelope(out, env);
        }
        if ("top".equals(into)) {
            JsonElement v = Backend.tree(out);
            if (v.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                    env.add(e.getKey(), e.getValue());
                }
            }
            return new Backend.Envelope(v, env);
        }
        String[] p = into.split("\\.", 2);
        JsonElement value = Backend.tree(out);
        if (p.length == 2) {
            JsonObject holder = new JsonObject();
            if (out instanceof Paged) {
                Paged pg = (Paged) out;
                holder.add(p[1], pg.items);
                holder.addProperty(s.has("total") ? str(s, "total") : "total", pg.total);
                holder.addProperty("pageNo", pg.page);
                holder.addProperty("pageSize", pg.size);
                holder.addProperty("totalPage", (pg.total + pg.size - 1) / pg.size);
            } else {
                holder.add(p[1], value);
            }
            value = holder;
        } else if (out instanceof Paged) {
            value = ((Paged) out).items;
        }
        if ("data".equals(p[0])) {
            return env.size() == 0 ? value : new Backend.Envelope(value, env);
        }
        env.add(p[0], value);
        return new Backend.Envelope(new JsonObject(), env);
    }

    /** A page of a list; serialised as the bare array when it goes straight into "data". */
    static final class Paged {
        final JsonArray items;
        final int total;
        final int page;
        final int size;

        Paged(JsonArray items, int total, int page, int size) {
            this.items = items;
            this.total = total;
            this.page = page;
            this.size = size;
        }
    }

    private static Object page(JsonObject s, Backend.Req r, JsonArray all) {
        int size = r.num(s.has("sizeDefault") ? s.get("sizeDefault").getAsInt() : 10,
                names(s, "size", "pageSize", "limit"));
        if (size <= 0) {
            size = 10;
        }
        int from;
        int page;
        if (s.has("offset")) {
            from = Math.max(0, r.num(0, str(s, "offset")));
            page = from / size + 1;
        } else {
            page = Math.max(1, r.num(1, names(s, "page", "pageNo", "pageNum", "currentPage", "pageIndex", "frequency")));
            from = (page - 1) * size;
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            items.add(all.get(i));
        }
        return new Paged(items, all.size(), page, size);
    }

    private static String[] names(JsonObject s, String field, String... dflt) {
        if (!s.has(field)) {
            return dflt;
        }
        return str(s, field).split("\\|");
    }

    /** The answer of an exists or list row whose list is empty: absentCode (default 900) and absent. */
    private static Backend.Refuse absent(JsonObject s, Object data) {
        return new Backend.Refuse(s.has("absentCode") ? str(s, "absentCode") : "900",
                s.has("absent") ? str(s, "absent") : "暂无数据", data);
    }

    private static JsonArray filter(JsonObject s, Backend.Req r, JsonArray all) {
        if (!s.has("where") && !s.has("like")) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> w : (s.has("where") ? s.getAsJsonObject("where") : new JsonObject()).entrySet()) {
                String want = r.get(w.getValue().getAsString());
                if (want != null && e.isJsonObject() && !want.equals(str(e.getAsJsonObject(), w.getKey()))) {
                    keep = false;
                }
            }
            if (s.has("like") && e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> w : s.getAsJsonObject("like").entrySet()) {
                    String want = r.get(w.getValue().getAsString());
                    String have = str(e.getAsJsonObject(), w.getKey());
                    if (want != null && (have == null || !have.contains(want))) {
                        keep = false;
                    }
                }
            }
            if (keep) {
                out.add(e);
            }
        }
        return out;
    }

    static JsonArray list(JsonObject home, String of) {
        if (of == null) {
            return new JsonArray();
        }
        if (of.indexOf('.') > 0) {
            return list(holder(home, of), last(of));
        }
        if (!home.has(of) || !home.get(of).isJsonArray()) {
            home.add(of, new JsonArray());
        }
        return home.getAsJsonArray(of);
    }

    /** Newest first. */
    static void prepend(JsonArray l, JsonElement e) {
        l.add(e);
        for (int i = l.size() - 1; i > 0; i--) {
            l.set(i, l.get(i - 1));
        }
        l.set(0, e);
    }

    static JsonObject obj(JsonObject home, String of) {
        if (!home.has(of) || !home.get(of).isJsonObject()) {
            home.add(of, new JsonObject());
        }
        return home.getAsJsonObject(of);
    }

    /** The item whose key field (or one of "a|b") has the value. */
    static JsonObject find(JsonArray l, String key, String value) {
        if (value == null) {
            return null;
        }
        for (String k : key.split("\\|")) {
            for (JsonElement e : l) {
                if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), k))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The saved item: the parameters (renamed by "fields"), the "set" literals, a time stamp. */
    private static JsonObject item(JsonObject s, Backend.Req r) {
        JsonObject item = new JsonObject();
        JsonObject fields = s.has("fields") ? s.getAsJsonObject("fields") : new JsonObject();
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String v = r.get(f.getValue().getAsString());
            if (v != null) {
                item.addProperty(f.getKey(), v);
            }
        }
        if (!s.has("only")) {
            for (Map.Entry<String, String> p : r.params.entrySet()) {
                if (!NOT_SAVED.contains(p.getKey()) && !p.getKey().isEmpty() && !item.has(p.getKey())) {
                    item.addProperty(p.getKey(), p.getValue());
                }
            }
        }
        if (s.has("set")) {
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("set").entrySet()) {
                item.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (s.has("stamp")) {
            item.addProperty(str(s, "stamp"), now());
        }
        return item;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Moves an amount between two numbers of the user's data and records it. */
    private static JsonObject move(JsonObject s, Backend.Req r, JsonObject home) {
        String from = str(s, "from");
        String to = str(s, "to");
        double have = num(holder(home, from), last(from));
        String a = str(s, "amount");
        double amount = a == null || "all".equals(a) ? have : r.num(-1, a.split("\\|"));
        if (amount <= 0 || amount > have) {
            throw new Backend.Refuse("400", have <= 0 ? "暂无可领取的数量" : "余额不足");
        }
        double rate = s.has("rate") ? s.get("rate").getAsDouble() : 1;
        holder(home, from).add(last(from), number(have - amount));
        if (to != null) {
            holder(home, to).add(last(to), number(num(holder(home, to), last(to)) + amount * rate));
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", String.valueOf(store.nextId()));
        rec.add("amount", number(amount));
        rec.addProperty("from", from);
        rec.addProperty("to", to);
        rec.addProperty("createTime", now());
        if (s.has("set")) {
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("set").entrySet()) {
                rec.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        if (s.has("log")) {
            prepend(list(home, str(s, "log")), rec);
        }
        if (s.has("pays")) {
            String kind = str(s.getAsJsonObject("set"), "mark");
            coin(list(home, str(s, "pays")), kind, kind, (int) amount, 1);
        }
        if (s.has("spends")) {
            double left = a == null || "all".equals(a) ? Double.MAX_VALUE : amount;
            JsonArray coins = list(home, str(s, "spends"));
            String at = now();
            for (int i = coins.size() - 1; i >= 0 && left > 0; i--) {
                JsonObject c = coins.get(i).getAsJsonObject();
                if ("0".equals(str(c, "status"))) {
                    left -= num(c, "goldNum");
                    c.addProperty("status", "1");
                    c.addProperty("transferTime", at);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add(last(from), holder(home, from).get(last(from)));
        if (to != null) {
            out.add(last(to), holder(home, to).get(last(to)));
        }
        out.add("amount", number(amount));
        return out;
    }

    /** A coin not yet exchanged (status 0) at the head of the coin list, in the shape the coin list reads. */
    static void coin(JsonArray coins, String mark, String typeValue, int number, int goldType) {
        Date now = new Date();
        JsonObject rec = new JsonObject();
        rec.addProperty("id", String.valueOf(store.nextId()));
        rec.addProperty("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        rec.addProperty("mark", mark);
        rec.addProperty("number", String.valueOf(number));
        rec.addProperty("status", "0");
        rec.addProperty("goldNum", number);
        rec.addProperty("typeValue", typeValue);
        rec.addProperty("insertM", new SimpleDateFormat("MM-dd").format(now));
        rec.addProperty("insertT", new SimpleDateFormat("HH:mm").format(now));
        rec.addProperty("insertTime", now.getTime());
        rec.addProperty("goldType", goldType);
        rec.addProperty("validityDays", 30);
        prepend(coins, rec);
    }

    /** The object holding a dotted name ("reward.countGold" -> home.reward), made when absent. */
    static JsonObject holder(JsonObject home, String dotted) {
        String[] p = dotted.split("\\.");
        JsonObject o = home;
        for (int i = 0; i < p.length - 1; i++) {
            o = obj(o, p[i]);
        }
        return o;
    }

    static String last(String dotted) {
        return dotted.substring(dotted.lastIndexOf('.') + 1);
    }

    static JsonElement at(JsonObject home, String dotted) {
        return holder(home, dotted).get(last(dotted));
    }

    /** Copies the fields of the global item the saved one names ("join": {of, key, on}). */
    private static void join(JsonObject s, JsonObject item) {
        if (!s.has("join")) {
            return;
        }
        JsonObject j = s.getAsJsonObject("join");
        JsonObject g = find(store.globalList(str(j, "of")), str(j, "on"), str(item, str(j, "key")));
        if (g == null) {
            throw new Backend.Refuse("400", str(j, "missing") != null ? str(j, "missing") : "商品不存在");
        }
        for (Map.Entry<String, JsonElement> e : g.entrySet()) {
            if (!item.has(e.getKey())) {
                item.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException notNumber) {
            return 0;
        }
    }

    static JsonPrimitive number(double d) {
        return d == Math.rint(d) ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }
}
