/*
 * Backend stand-in (test side, not the app): the older screens' paths that need more than a row of
 * the route table (rows and data are in eltara/standin/older-screens.json).
 */
package com.eltara.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class OlderScreens {

    private OlderScreens() {
    }

    static void register() {
        // The radar chart's safety records (Sesamehread): the records of the car sent whose day lies
        // between startTime and endTime ("yyyy-MM-dd HH:mm:ss", the day counts), newest first. A
        // record is kept by its age ("daysAgo") and dated from today when answered.
        on("/sesame/appInterface/safetyFactor/getSafetyFactor.do", r -> {
            String car = r.need("carNo", "缺少carNo");
            String from = r.need("startTime", "缺少startTime").substring(0, 10);
            String to = r.need("endTime", "缺少endTime").substring(0, 10);
            JsonArray out = new JsonArray();
            for (JsonElement e : store.globalList("safetyFactors")) {
                JsonObject f = e.getAsJsonObject();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -(int) Table.num(f, "daysAgo"));
                String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                if (car.equals(str(f, "carNo")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    JsonObject copy = f.deepCopy();
                    copy.addProperty("date", day);
                    copy.addProperty("createDate", day);
                    out.add(copy);
                }
            }
            return out;
        });
    }
}
