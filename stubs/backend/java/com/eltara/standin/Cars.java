/*
 * Backend stand-in (test side, not the app): car orders and driving grades (Common.carUrl /car, carUrl4 /car4 = UrlConstant.IDSW, carUrl5 /car5 = UrlConstant.STORES_4S).
 * Paths that need more than a row of the seed's route table (Table) are written here.
 */
package com.eltara.standin;

import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;

final class Cars {

    private Cars() {
    }

    static void register() {
        // the old driving service (Common.carUrl) answers status "S"; its history comes as the
        // array [{"status"}, {"data"}]
        on("/car/getWeekDriveHistory", r -> history(r, "week"));
        on("/car/getAvgDriveHistory", r -> history(r, "avg"));
        // Common.carUrl + "showUserInfo/" + uuid: the uuid is the last path segment
        on("/car/showUserInfo/*", r -> {
            JsonObject u = store.byUuid(r.path.substring(r.path.lastIndexOf('/') + 1));
            JsonObject env = new JsonObject();
            env.addProperty("status", u == null ? "F" : "S");
            if (u == null) {
                throw new Backend.Refuse("401", "用户不存在", new Backend.Envelope(new JsonObject(), env));
            }
            return new Backend.Envelope(Table.obj(Store.data(u), "carInfo"), env);
        });
    }

    private static Backend.Raw history(Backend.Req r, String which) {
        JsonObject u = store.who(r);
        JsonObject status = new JsonObject();
        status.addProperty("status", u == null ? "F" : "S");
        status.addProperty("message", u == null ? "用户不存在" : "成功");
        JsonObject data = new JsonObject();
        JsonObject h = u == null ? new JsonObject() : Table.obj(Store.data(u), "driveHistory");
        data.add("data", h.has(which) ? h.get(which) : h);
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        a.add(status);
        a.add(data);
        return new Backend.Raw("application/json;charset=UTF-8", Backend.GSON.toJson(a));
    }
}
