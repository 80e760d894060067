/*
 * Backend stand-in (test side, not the app): the smart tab's health history and the score records
 * (smart-health.json). Worked out from the user's data: "steps" (today's count as uploaded, see
 * UserCentre.health), "walkingLogs" (earlier days: date, steps), "ridingLogs" (saved rides),
 * "wpackage", "reward" and "pendingGold" (福包, coins, rewards to claim) and "scoreRecordList"
 * (point records, with the "label" the list filters by: 1 added, 2 spent).
 */
package com.eltara.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class SmartHealth {

    private SmartHealth() {
    }

    static void register() {
        // RunHistoryActivity: {steps_log: [{health_step_time "MM-dd", health_step_num}]}, newest first
        on("/uc/app/health/walkingLog.html", r -> {
            JsonArray log = new JsonArray();
            for (Map.Entry<String, Integer> day : days(store.user(r)).descendingMap().entrySet()) {
                JsonObject e = new JsonObject();
                e.addProperty("health_step_time", day.getKey().substring(5));
                e.addProperty("health_step_num", day.getValue());
                log.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("steps_log", log);
            return data;
        });

        // SyllahostroyActivity, month: {rp_list: [{insert_time, get_gold, gold_type}], task_combo}; a
        // day's gold is earned ("1") when its steps reached the limit; task_combo counts the days in
        // a row up to today (or yesterday, while today is not done) that reached it
        on("/uc/app/health/monthlyLog.html", r -> {
            JsonObject u = store.user(r);
            String month = day(r.need("srchMonth", "缺少srchMonth") + "-1").substring(0, 7);
            TreeMap<String, Integer> days = days(u);
            int limit = limit(u);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> day : days.entrySet()) {
                if (day.getKey().startsWith(month)) {
                    JsonObject e = new JsonObject();
                    e.addProperty("insert_time", day.getKey());
                    e.addProperty("get_gold", day.getValue() >= limit ? "1" : "0");
                    e.addProperty("gold_type", str(Table.obj(Store.data(u), "steps"), "goldType"));
                    list.add(e);
                }
            }
            Calendar c = Calendar.getInstance();
            if (days.getOrDefault(format(c.getTime()), 0) < limit) {
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            int combo = 0;
            while (days.getOrDefault(format(c.getTime()), 0) >= limit) {
                combo++;
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            JsonObject data = new JsonObject();
            data.add("rp_list", list);
            data.addProperty("task_combo", String.valueOf(combo));
            return data;
        });

        // SyllahostroyActivity, day (SyENity): the day's steps and the steps still missing, and the
        // day's latest ride (riding_start_time empty when there was none)
        on("/uc/app/health/dailyLog.html", r -> {
            JsonObject u = store.user(r);
            String date = day(r.need("srchDate", "缺少srchDate"));
            int steps = days(u).getOrDefault(date, 0);
            JsonObject data = new JsonObject();
            data.addProperty("user_step", steps);
            data.addProperty("rest_step", Math.max(0, limit(u) - steps));
            data.addProperty("riding_start_time", "");
            for (JsonElement e : Table.list(Store.data(u), "ridingLogs")) {
                JsonObject ride = e.getAsJsonObject();
                long start = FixedHosts.seconds(str(ride, "ridingStartTime"));
                if (format(new Date(start * 1000)).equals(date)) {
                    double hours = Table.num(ride, "ridingHour");
                    double km = Table.num(ride, "mileage");
                    long s = Math.round(hours * 3600);
                    data.addProperty("id", str(ride, "id"));
                    data.addProperty("riding_start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start * 1000)));
                    data.addProperty("riding_time", String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
                    data.addProperty("miles", km);
                    data.addProperty("calorie", Table.num(ride, "calorie"));
                    data.addProperty("average_v", hours <= 0 ? 0 : new BigDecimal(km / hours).setScale(2, RoundingMode.HALF_UP).doubleValue());
                    break;
                }
            }
            return data;
        });

        // the health rewards (ProduceRecordFragment, MeiRiKcaoFragment, the old HealthyLifeActivity):
        // today's steps; motionStatus the walking coins' state (0 under the limit, 1 to claim, 2
        // claimed); shareStatus 0 before the limit, 1 to share, 2 a share reward to claim; the
        // fragments towards a 福包 (collectStatus 1 once exchangeVoucher are collected); the
        // usable 福包 and coins
        on("/uc/gold/getSportsHealthInfo.html", r -> {
            JsonObject u = store.user(r);
            JsonObject d = Store.data(u);
            JsonObject steps = UserCentre.walking(u);
            JsonObject wpackage = Table.obj(d, "wpackage");
            int state = (int) Table.num(steps, "receiveGold");
            int fragments = (int) Table.num(wpackage, "fragment");
            JsonObject data = new JsonObject();
            data.addProperty("healthStepNum", String.valueOf((int) Table.num(steps, "healthStepNum")));
            data.addProperty("stepsLimit", String.valueOf(limit(u)));
            data.addProperty("motionStatus", String.valueOf(state));
            data.addProperty("shareStatus", Table.num(Table.obj(d, "pendingGold"), "shareCount") > 0 ? "2" : state > 0 ? "1" : "0");
            data.addProperty("shareStatust", "0");
            data.addProperty("fragment", String.valueOf(fragments));
            data.addProperty("exchangeVoucher", "10");
            data.addProperty("collectStatus", fragments >= 10 ? "1" : "0");
            data.addProperty("addVoucherNum", "0");
            data.addProperty("ruleContentPic", "");
            data.addProperty("jianbuRulePic", "");
            data.addProperty("availableWpackageCount", (int) Table.num(wpackage, "availableWpackageCount"));
            data.addProperty("availableGoldCount", (int) Table.num(Table.obj(d, "reward"), "countGold"));
            return data;
        });

        // the ride tab (BikePowerThread, BikeEntity): the km of the user's saved rides added up, and
        // isPopup as the user's ridingTotal keeps it ("1" shows the reward pop-up)
        on("/uc/riding/getRidingLogs.html", r -> {
            JsonObject d = Store.data(store.user(r));
            BigDecimal km = BigDecimal.ZERO;
            for (JsonElement e : Table.list(d, "ridingLogs")) {
                String mileage = str(e.getAsJsonObject(), "mileage");
                km = km.add(new BigDecimal(mileage == null || mileage.isEmpty() ? "0" : mileage));
            }
            JsonObject data = new JsonObject();
            data.addProperty("mileage", km.stripTrailingZeros().toPlainString());
            String popup = str(Table.obj(d, "ridingTotal"), "isPopup");
            data.addProperty("isPopup", popup == null ? "0" : popup);
            return data;
        });

        // the health reward lists read this one answer two ways: the coin records (GoldMedal:
        // goldList, one page, goldPromptInfo) and the 福包 (Wpackages: userWelfarePackageList,
        // promptInfo, welfarePackagePromptInfo)
        on("/uc/gold/getHealthStepRewardList.html", r -> {
            JsonObject d = Store.data(store.user(r));
            JsonObject data = Table.obj(d, "wpackages").deepCopy();
            data.add("goldList", page(Table.list(d, "goldRecords"), r));
            data.add("goldPromptInfo", Table.obj(d, "goldMedal").get("goldPromptInfo"));
            return data;
        });

        // EmJIfenMesgeActivity: {totalScoreNum (the usable points), scoreRecordList: one page of the
        // records, label 1 or 2 only those of that label, else all}
        on("/uc/uc/scoreLog/getScoreRecordByUuid.html", r -> {
            JsonObject d = Store.data(store.user(r));
            String label = r.get("label");
            JsonArray all = new JsonArray();
            for (JsonElement e : Table.list(d, "scoreRecordList")) {
                if (!"1".equals(label) && !"2".equals(label) || label.equals(str(e.getAsJsonObject(), "label"))) {
                    all.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalScoreNum", String.valueOf(Table.number(Table.num(Table.obj(d, "score"), "available"))));
            data.add("scoreRecordList", page(all, r));
            return data;
        });
    }

    /** The page of the list the request asks for (pageNo or pageNum, pageSize; 10 a page). */
    private static JsonArray page(JsonArray all, Backend.Req r) {
        return page(all, r.num(1, "pageNo", "pageNum"), r.num(10, "pageSize"));
    }

    private static JsonArray page(JsonArray all, int pageNo, int size) {
        int from = (Math.max(1, pageNo) - 1) * Math.max(1, size);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** Steps by day ("yyyy-MM-dd"): the earlier days' walking logs, then today's uploaded count. */
    private static TreeMap<String, Integer> days(JsonObject u) {
        TreeMap<String, Integer> days = new TreeMap<>();
        JsonObject d = Store.data(u);
        for (JsonElement e : Table.list(d, "walkingLogs")) {
            days.put(day(str(e.getAsJsonObject(), "date")), (int) Table.num(e.getAsJsonObject(), "steps"));
        }
        JsonObject steps = Table.obj(d, "steps");
        if (str(steps, "healthStepTime") != null) {
            days.put(day(str(steps, "healthStepTime")), (int) Table.num(steps, "healthStepNum"));
        }
        return days;
    }

    private static int limit(JsonObject u) {
        double limit = Table.num(Table.obj(Store.data(u), "steps"), "stepsLimit");
        return limit > 0 ? (int) limit : 5000;
    }

    /** "yyyy-M-d" as the app sends it (month or day may lack the leading zero) to "yyyy-MM-dd". */
    private static String day(String s) {
        try {
            return format(new SimpleDateFormat("yyyy-M-d").parse(s));
        } catch (ParseException e) {
            throw new Backend.Refuse("400", "日期格式错误: " + s);
        }
    }

    private static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }
}
