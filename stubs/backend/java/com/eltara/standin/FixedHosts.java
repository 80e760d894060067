/*
 * Backend stand-in (test side, not the app): the paths of the fixed hosts the code names
 * (special.md §4), served at the stand-in's root so that a setting that puts the stand-in's address
 * in place of the host reaches them: the weekly driving report and labels (api.example:55596), the
 * mob.com weather query, Baidu Yingyan's track distance, and the H5 pages of client.example,
 * h5.example and page.example. Licence and IMEI-check hosts are not here (the ADAS part's
 * stand-in refuses them).
 */
package com.eltara.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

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

        // Baidu Yingyan getdistance: entity_name = uuid, start_time/end_time in seconds; the metres
        // of the user's saved rides that started in that span; status 0 or 3003 (no such entity)
        on("/api/v3/track/getdistance", r -> {
            JsonObject u = store.byUuid(r.get("entity_name"));
            JsonObject o = new JsonObject();
            if (u == null) {
                o.addProperty("status", 3003);
                o.addProperty("message", "entity不存在");
            } else {
                long from = r.num(0, "start_time");
                long to = r.get("end_time") == null ? Long.MAX_VALUE : r.num(0, "end_time");
                double metres = 0;
                for (JsonElement e : Table.list(Store.data(u), "ridingLogs")) {
                    long at = seconds(str(e.getAsJsonObject(), "ridingStartTime"));
                    if (at >= from && at <= to) {
                        metres += Table.num(e.getAsJsonObject(), "mileage") * 1000;
                    }
                }
                o.addProperty("status", 0);
                o.addProperty("message", "成功");
                o.add("distance", Table.number(metres));
            }
            return new Backend.Raw("application/json;charset=UTF-8", Backend.GSON.toJson(o));
        });

        // WebView pages of the fixed H5 hosts
        on("/app", Backend::page);
        on("/c/index.html", Backend::page);
        on("/c/data-value/index.html", Backend::page);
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
