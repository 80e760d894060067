/*
 * Backend stand-in (test side, not the app): the paths of the fixed hosts the code names,
 * served at the stand-in's root so that a setting that puts the stand-in's address
 * in place of the host reaches them: the weekly driving report and labels (api.example:55596), the
 * mob.com weather query, Baidu Yingyan's track points and distance, and the H5 pages of client.example,
 * h5.example and page.example. Licence and IMEI-check hosts are not here (the ADAS licence
 * stand-in refuses them).
 */
package com.eltara.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.function.BiConsumer;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class FixedHosts {

    private FixedHosts() {
    }

    static void register() {
        // DataDispose.DRIVING_REPORT / SEARCH_LABEL: deviceId, deviceType, uuid (, startDate, endDate)
        on("/insurance-intelligent-driving/week/report", r -> Table.obj(Store.data(store.user(r)), "weekReport"));
        on("/insurance-intelligent-driving/week/searchLabel", r -> Table.obj(Store.data(store.user(r)), "labels"));

        // mob.com weather: city -> {"msg","code":"success","retCode","result":[...]}; unknown city 20402
        on("/v1/weather/query", r -> {
            JsonObject w = null;
            String city = r.get("city");
            for (JsonElement e : store.globalList("weather")) {
                JsonObject c = e.getAsJsonObject();
                if (city != null && (city.startsWith(str(c, "city")) || city.equals(str(c, "distrct")))) {
                    w = c;
                }
            }
            JsonObject o = new JsonObject();
            if (w == null) {
                o.addProperty("msg", "city not found");
                o.addProperty("code", "20402");
                o.addProperty("retCode", "20402");
            } else {
                o.addProperty("msg", "success");
                o.addProperty("code", "success");
                o.addProperty("retCode", "200");
                com.google.gson.JsonArray result = new com.google.gson.JsonArray();
                result.add(w);
                o.add("result", result);
            }
            return new Backend.Raw("application/json;charset=UTF-8", Backend.GSON.toJson(o));
        });

        // Baidu Yingyan addpoint: a track point of an entity (entity_name = uuid) as the phone's trace
        // SDK uploads it: latitude, longitude, loc_time in seconds; status 0 or 3003 (no such entity)
        on("/api/v3/track/addpoint", r -> yingyan(r, (u, o) -> {
            JsonObject p = new JsonObject();
            p.addProperty("latitude", Double.parseDouble(r.need("latitude", "缺少latitude")));
            p.addProperty("longitude", Double.parseDouble(r.need("longitude", "缺少longitude")));
            p.addProperty("loc_time", r.num(0, "loc_time"));
            Table.list(Store.data(u), "trackPoints").add(p);
        }));

        // Baidu Yingyan getdistance: entity_name = uuid, start_time/end_time in seconds; the metres
        // of the user's saved rides that started in that span and of the track through the points
        // uploaded for that span; status 0 or 3003 (no such entity)
        on("/api/v3/track/getdistance", r -> yingyan(r, (u, o) -> {
            long from = r.num(0, "start_time");
            long to = r.get("end_time") == null ? Long.MAX_VALUE : r.num(0, "end_time");
            double metres = 0;
            for (JsonElement e : Table.list(Store.data(u), "ridingLogs")) {
                long at = seconds(str(e.getAsJsonObject(), "ridingStartTime"));
                if (at >= from && at <= to) {
                    metres += Table.num(e.getAsJsonObject(), "mileage") * 1000;
                }
            }
            JsonObject last = null;
            for (JsonElement e : Table.list(Store.data(u), "trackPoints")) {
                JsonObject p = e.getAsJsonObject();
                long at = (long) Table.num(p, "loc_time");
                if (at >= from && at <= to) {
                    metres += last == null ? 0 : metres(last, p);
                    last = p;
                }
            }
            o.add("distance", Table.number(metres));
        }));

        // WebView pages of the fixed H5 hosts
        on("/app", Backend::page);
        on("/c/index.html", Backend::page);
        on("/c/data-value/index.html", Backend::page);
    }

    /** A Yingyan answer about the entity the request names: status 3003 when there is none, else 0 and what fill adds. */
    private static Backend.Raw yingyan(Backend.Req r, BiConsumer<JsonObject, JsonObject> fill) {
        JsonObject u = store.byUuid(r.get("entity_name"));
        JsonObject o = new JsonObject();
        if (u == null) {
            o.addProperty("status", 3003);
            o.addProperty("message", "entity不存在");
        } else {
            fill.accept(u, o);
            o.addProperty("status", 0);
            o.addProperty("message", "成功");
        }
        return new Backend.Raw("application/json;charset=UTF-8", Backend.GSON.toJson(o));
    }

    /** The great-circle distance in metres between two points (latitude, longitude in degrees). */
    static double metres(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(Table.num(a, "latitude"));
        double la2 = Math.toRadians(Table.num(b, "latitude"));
        double dLa = la2 - la1;
        double dLo = Math.toRadians(Table.num(b, "longitude") - Table.num(a, "longitude"));
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Seconds since the epoch from seconds, milliseconds or "yyyy-MM-dd HH:mm:ss". */
    static long seconds(String s) {
        if (s == null) {
            return 0;
        }
        if (s.matches("\\d+")) {
            long v = Long.parseLong(s);
            return v > 100_000_000_000L ? v / 1000 : v;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
