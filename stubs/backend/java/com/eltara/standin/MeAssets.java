/*
 * Backend stand-in (test side, not the app): the Me tab's second half (points, rewards, cards,
 * assets, favourites). Rows and data are in eltara/standin/me-assets.json; the paths here
 * work their answer out from the store (the data file marks the seed rows they replace with
 * "op": "handler").
 */
package com.eltara.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class MeAssets {

    private MeAssets() {
    }

    static void register() {
        // 资产变化 (PropertyChangeFragment): the week's figures and one page of the score records of a
        // kind (type 1 all, 2 public, 3 business, 4 consumption)
        on("/uc/user/score/detail.html", r -> {
            JsonObject d = Store.data(store.user(r));
            String type = r.get("type");
            JsonArray kind = new JsonArray();
            for (JsonElement e : Table.list(d, "scoreDetails")) {
                if (type == null || "1".equals(type) || type.equals(str(e.getAsJsonObject(), "kind"))) {
                    kind.add(e);
                }
            }
            int size = Math.max(1, r.num(10, "pageSize"));
            int from = (Math.max(1, r.num(1, "currentPage")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(kind.size(), from + size); i++) {
                page.add(kind.get(i));
            }
            JsonObject out = Table.obj(d, "scoreWeek").deepCopy();
            out.addProperty("scoreUrl", System.getProperty(Backend.PROPERTY) + "/h5/user/score/trend.html");
            out.add("scoreDetailList", page);
            return out;
        });

        // 数据维度 (DataCubesActivity): five dimensions, each category finished or not as the
        // user's own data says (0 to do, 1 done, 2 not offered yet)
        on("/mall/app/dataGoods/dimension/progress.htm", r -> {
            JsonObject d = Store.data(store.user(r));
            JsonArray dims = new JsonArray();
            dims.add(dimension("PERSONAL",
                    "SMRZ", "1".equals(str(Table.obj(d, "approve"), "status")) ? 1 : 0,
                    "XXRZ", str(Table.obj(d, "education"), "collegeId") != null ? 1 : 0));
            dims.add(dimension("CAR",
                    "XSZ", has(d, "licences"), "CXRZ", has(d, "insurances"),
                    "XCJLY", has(d, "devices"), "XCFWTC", has(d, "serviceCards")));
            dims.add(dimension("HEALTH", "JB", has(d, "walkingLogs"), "QX", has(d, "ridingLogs")));
            dims.add(dimension("CREDIT", "ZMXY", "1".equals(str(Table.obj(d, "zhima"), "bound")) ? 1 : 0));
            dims.add(dimension("FAMILY", "KQJHQ", 2));
            return dims;
        });

        // 芝麻信用 (DataCubesActivity): the authorisation code Alipay handed back binds the user's
        // credit; the answer is the score
        on("/mall/dataGoods/zhimaCreditBind.htm", r -> {
            JsonObject zhima = Table.obj(Store.data(store.user(r)), "zhima");
            if (r.get("authCode") == null) {
                throw new Backend.Refuse("400", "授权失败");
            }
            zhima.addProperty("bound", "1");
            zhima.addProperty("authUserId", r.get("authUserId"));
            return (int) Table.num(zhima, "score");
        });

        // 学籍学历 (EducationActivity): the record keeps the picked college's area and name
        on("/mall/colleageInfo/saveCollegeInfo.htm", r -> {
            JsonObject d = Store.data(store.user(r));
            String collegeId = r.get("collegeId");
            JsonObject area = null;
            JsonObject college = null;
            for (JsonElement a : store.globalList("collegeAreas")) {
                JsonObject c = Table.find(Backend.array(a.getAsJsonObject().get("colleges")), "id", collegeId);
                if (c != null) {
                    area = a.getAsJsonObject();
                    college = c;
                }
            }
            if (college == null || r.get("studentStatus") == null || r.get("highestEducation") == null
                    || r.get("graduateTime") == null) {
                throw new Backend.Refuse("400", "请完善学籍信息");
            }
            JsonObject e = new JsonObject();
            e.addProperty("collegeId", collegeId);
            e.addProperty("areaName", str(area, "area_name"));
            e.addProperty("collegeName", str(college, "college_name"));
            e.addProperty("studentStatus", r.get("studentStatus"));
            e.addProperty("highestEducation", r.get("highestEducation"));
            e.addProperty("graduateTime", r.get("graduateTime"));
            e.addProperty("createTime", Table.now());
            d.add("education", e);
            return "提交成功";
        });

        // 服务说明 (ServiceShowMoreActivity): per service of the card, no limit when it is free,
        // else one window of the card's validity per use left
        on("/mall/app/storeServiceCard/getStoreServiceCardAvailableTime.htm", r -> {
            JsonObject card = Table.find(Table.list(Store.data(store.user(r)), "serviceCards"),
                    "serviceCardNumber", r.get("serviceCardNumber"));
            if (card == null) {
                throw new Backend.Refuse("400", "服务卡不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : Backend.array(card.get("serveCardServiceTypeList"))) {
                JsonObject type = e.getAsJsonObject();
                boolean free = type.has("serviceTypeIsFree") && type.get("serviceTypeIsFree").getAsBoolean();
                JsonObject row = new JsonObject();
                row.addProperty("serviceTypeName", str(type, "serviceTypeName"));
                row.addProperty("consumeType", free ? "0" : "1");
                JsonArray times = new JsonArray();
                for (int i = 0; !free && i < Table.num(type, "serviceTypeSurplusNumber"); i++) {
                    JsonObject t = new JsonObject();
                    t.addProperty("startTime", str(card, "effectiveStartTime"));
                    t.addProperty("endTime", str(card, "effectiveEndTime"));
                    times.add(t);
                }
                row.add("consumeTimeList", times);
                out.add(row);
            }
            return out;
        });

        // 积分排名与消费奖励 (PropertyCapitalActivity): the ranking and the rewards not yet claimed
        on("/uc/app/api/account/getConsumption.html", r -> {
            JsonObject c = Table.obj(Store.data(store.user(r)), "consumption").deepCopy();
            JsonArray open = new JsonArray();
            for (JsonElement e : Backend.array(c.get("consumptionList"))) {
                if (!"1".equals(str(e.getAsJsonObject(), "status"))) {
                    open.add(e);
                }
            }
            c.add("consumptionList", open);
            return c;
        });
        // claiming one adds its points to the user's count (and rank row) and takes it off the list
        on("/uc/app/api/account/receiveConsumption.html", r -> {
            JsonObject c = Table.obj(Store.data(store.user(r)), "consumption");
            JsonObject item = Table.find(Backend.array(c.get("consumptionList")), "id", r.get("id"));
            if (item == null) {
                throw new Backend.Refuse("400", "奖励不存在");
            }
            if ("1".equals(str(item, "status"))) {
                throw new Backend.Refuse("400", "该奖励已领取");
            }
            item.addProperty("status", "1");
            JsonObject me = Table.obj(c, "currentRank");
            String count = String.valueOf((long) (Table.num(me, "scoreCount") + Table.num(item, "scoreCount")));
            for (JsonElement e : Backend.array(c.get("allRankList"))) {
                if (str(me, "userName") != null && str(me, "userName").equals(str(e.getAsJsonObject(), "userName"))) {
                    e.getAsJsonObject().addProperty("scoreCount", count);
                }
            }
            me.addProperty("scoreCount", count);
            JsonObject out = new JsonObject();
            out.addProperty("currentScoreCount", count);
            return out;
        });

        // 奖励找回 (RewardBackActivity): the request names the frozen month only, so it is looked up
        // in the caller's data, then in whoever's data holds it, then in the shared copy; what the
        // owner's tasks changed (updateArticleStatus, updatePropagandaStatus) shows on the next read
        on("/uc/api/point/getRewardContent.html", r -> {
            String id = r.get("unfreezeId");
            JsonObject u = store.who(r);
            JsonObject found = u == null ? null : Table.find(Table.list(Store.data(u), "unfreezes"), "id", id);
            for (JsonElement e : store.users) {
                if (found == null) {
                    found = Table.find(Table.list(Store.data(e.getAsJsonObject()), "unfreezes"), "id", id);
                }
            }
            if (found == null) {
                found = Table.find(store.globalList("unfreezes"), "id", id);
            }
            if (found == null) {
                throw new Backend.Refuse("400", "记录不存在");
            }
            return found;
        });

        // 充值记录 (AliRechargeActivity): the data-plan orders, by user or by device, with the
        // fields the record list reads beside the stored ones
        on("/car5/data/queryOrderList.html", r -> {
            JsonObject u = store.who(r);
            String device = r.get("deviceNum");
            if (device == null && u == null) {
                throw new Backend.Refuse("401", "请先登录", new JsonArray());
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : store.users) {
                JsonObject owner = e.getAsJsonObject();
                if (device == null && owner != u) {
                    continue;
                }
                for (JsonElement o : Table.list(Store.data(owner), "rechargeOrders")) {
                    if (device == null || device.equals(str(o.getAsJsonObject(), "deviceNum"))) {
                        all.add(record(o.getAsJsonObject()));
                    }
                }
            }
            int size = Math.max(1, r.num(10, "pageSize"));
            int from = (Math.max(1, r.num(1, "pageNo")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                page.add(all.get(i));
            }
            return page;
        });
        oldAddressBook();
        scoreAccountBinding();
    }

    /**
     * 地址管理 (AddressManagerActivity, CreateAddressActivity): the older address book. "1" in
     * default_address / defaultAddress marks the default address (as the newer address form sends
     * it), one at a time; the list names the area by its region code (global "regions"). The
     * delete (updateAddress.htm, type 2) names the address only.
     */
    static void oldAddressBook() {
        on("/mall/address/getAddressList.htm", r -> {
            JsonArray all = Table.list(Store.data(store.user(r)), "addresses");
            if (all.size() == 0) {
                throw new Backend.Refuse("400", "收货地址为空", new JsonArray());
            }
            int size = Math.max(1, r.num(10, "pageSize"));
            int from = (Math.max(1, r.num(1, "pageNum")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                JsonObject a = all.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", (int) Table.num(a, "id"));
                row.addProperty("name", str(a, "name"));
                row.addProperty("mobile", str(a, "mobile"));
                row.addProperty("areaId", (int) Table.num(a, "areaId"));
                String region = str(Table.obj(store.global, "regions"), str(a, "areaId"));
                row.addProperty("address", region != null ? region : str(a, "area"));
                row.addProperty("detail", str(a, "detail"));
                row.addProperty("isDefault", "1".equals(str(a, "default_address")));
                page.add(row);
            }
            return page;
        });
        on("/mall/address/saveAddress.htm", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(store.nextId()));
            Table.list(Store.data(store.user(r)), "addresses").add(a);
            return fillAddress(store.user(r), a, r);
        });
        on("/mall/address/updateAddress.htm", r -> {
            String id = r.need("addressId", "缺少参数addressId");
            for (JsonElement e : store.users) {
                JsonArray mine = Table.list(Store.data(e.getAsJsonObject()), "addresses");
                JsonObject a = Table.find(mine, "id", id);
                if (a == null) {
                    continue;
                }
                if ("2".equals(r.get("type"))) {
                    mine.remove(a);
                } else if (store.user(r) != e) {
                    throw new Backend.Refuse("400", "地址不存在");
                } else {
                    fillAddress(e.getAsJsonObject(), a, r);
                }
                return "更新成功";
            }
            throw new Backend.Refuse("400", "地址不存在");
        });
    }

    /** The address as the form sends it; a new default takes the mark off the user's others. */
    private static JsonObject fillAddress(JsonObject u, JsonObject a, Backend.Req r) {
        for (String f : new String[] {"name", "mobile", "areaId"}) {
            if (r.get(f) != null) {
                a.addProperty(f, r.get(f));
            }
        }
        String region = str(Table.obj(store.global, "regions"), r.get("areaId"));
        if (region != null) {
            a.addProperty("area", region);
        }
        String detail = r.get("addressDetail", "detail");
        if (detail != null) {
            a.addProperty("addressDetail", detail);
            a.addProperty("detail", detail);
        }
        String mark = r.get("default_address", "defaultAddress");
        if ("1".equals(mark)) {
            for (JsonElement e : Table.list(Store.data(u), "addresses")) {
                e.getAsJsonObject().addProperty("default_address", "0");
                e.getAsJsonObject().addProperty("defaultAddress", "0");
            }
        }
        if (mark != null) {
            a.addProperty("default_address", mark);
            a.addProperty("defaultAddress", mark);
        }
        return a;
    }

    /**
     * 绑定点通宝账户 (BindingAccountActivity01-03, UnBindingAccountActivity) and 积分增值
     * (ScoreIncrementActivity): the account is one of the platform's (global "scoreAccounts", named
     * by its mobile); binding it needs the SMS code sent to the user's phone for it; points go out
     * only to a bound account. 积分记录 (getIElogByUuid): start is the page number, limit the page
     * size; logMap one page of the user's score logs, newest first; sumMap the points produced
     * (I_SUM) and moved out (E_SUM).
     */
    static void scoreAccountBinding() {
        on("/uc/bindingScoreUser/getSUserInfoByUserN.html", r -> {
            store.user(r);
            JsonObject a = scoreAccount(r);
            JsonObject out = new JsonObject();
            out.addProperty("scoreTrueName", str(a, "trueName"));
            out.addProperty("idCard", str(Table.obj(store.global, "scoreIdCards"), str(a, "scoreUuid")));
            return out;
        });
        on("/uc/bindingScoreUser/sendSmsCodeForBind.html", r -> {
            store.issue("bindScore:" + str(store.user(r), "uuid"));
            return "验证码已发送";
        });
        on("/uc/bindingScoreUser/bindingScoreUserEnd.html", r -> {
            JsonObject u = store.user(r);
            JsonObject a = scoreAccount(r);
            String key = "bindScore:" + str(u, "uuid");
            if (!store.codeOk(key, r.need("randCode", "请输入验证码"))) {
                throw new Backend.Refuse("400", "验证码错误");
            }
            JsonArray mine = Table.list(Store.data(u), "scoreBindings");
            if (Table.find(mine, "scoreUserName", str(a, "mobile")) != null) {
                throw new Backend.Refuse("400", "该账户已绑定");
            }
            JsonObject b = new JsonObject();
            b.addProperty("bindingScoreUserId", String.valueOf(store.nextId()));
            b.addProperty("scoreUserName", str(a, "mobile"));
            b.addProperty("scoreTrueName", str(a, "trueName"));
            b.addProperty("createTime", Table.now());
            mine.add(b);
            store.sms.remove(key);
            return "绑定成功";
        });
        on("/uc/bindingScoreUser/unBindingScoreUser.html", r -> {
            String id = r.need("bindingScoreUserId", "缺少参数bindingScoreUserId");
            for (JsonElement e : store.users) {
                JsonArray mine = Table.list(Store.data(e.getAsJsonObject()), "scoreBindings");
                JsonObject b = Table.find(mine, "bindingScoreUserId", id);
                if (b != null) {
                    mine.remove(b);
                    return "解除成功";
                }
            }
            throw new Backend.Refuse("400", "绑定记录不存在");
        });
        on("/uc/uc/scoreManager/ScoreExport.html", r -> {
            JsonObject d = Store.data(store.user(r));
            JsonObject b = Table.find(Table.list(d, "scoreBindings"), "scoreUserName", r.get("scoreUserName"));
            if (b == null) {
                throw new Backend.Refuse("400", "请先绑定点通宝账户");
            }
            int amount = r.num(0, "scoreNum");
            if (amount <= 0) {
                throw new Backend.Refuse("400", "请输入导出积分数量");
            }
            JsonObject score = Table.obj(d, "score");
            if (amount > Table.num(score, "available")) {
                throw new Backend.Refuse("400", "可用积分不足");
            }
            score.add("available", Table.number(Table.num(score, "available") - amount));
            score.add("exported", Table.number(Table.num(score, "exported") + amount));
            // a record of the transfer list (ScoreTransferRecordActivity)
            JsonObject log = new JsonObject();
            log.add("score", Table.number(amount));
            log.addProperty("mobile", str(b, "scoreUserName"));
            log.addProperty("status", "1");
            log.addProperty("createTime", Table.now());
            Table.prepend(Table.list(d, "scoreExportLogs"), log);
            return "导出成功";
        });
        on("/uc/uc/scoreLog/getIElogByUuid.html", r -> {
            JsonObject d = Store.data(store.user(r));
            JsonArray logs = Table.list(d, "scoreLogs");
            int size = Math.max(1, r.num(12, "limit"));
            int from = (Math.max(1, r.num(1, "start")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = logs.size() - 1 - from; i >= 0 && i > logs.size() - 1 - from - size; i--) {
                page.add(logs.get(i));
            }
            double produced = 0;
            for (JsonElement e : logs) {
                produced += Table.num(e.getAsJsonObject(), "score");
            }
            double out = 0;
            for (JsonElement e : Table.list(d, "scoreExportLogs")) {
                out += Table.num(e.getAsJsonObject(), "score");
            }
            JsonObject sums = new JsonObject();
            sums.add("I_SUM", Table.number(produced));
            sums.add("E_SUM", Table.number(out));
            JsonObject answer = new JsonObject();
            answer.add("logMap", page);
            answer.add("sumMap", sums);
            return answer;
        });
    }

    /** The platform account the request names by its mobile (scoreUserName). */
    private static JsonObject scoreAccount(Backend.Req r) {
        JsonObject a = Table.find(store.globalList("scoreAccounts"), "mobile", r.need("scoreUserName", "请输入点通宝账户"));
        if (a == null) {
            throw new Backend.Refuse("400", "该点通宝账户不存在");
        }
        return a;
    }

    private static int has(JsonObject d, String list) {
        return Table.list(d, list).size() > 0 ? 1 : 0;
    }

    /** One dimension: pairs of category code and finished state. */
    private static JsonObject dimension(String code, Object... categories) {
        JsonObject dim = new JsonObject();
        dim.addProperty("dimensionCode", code);
        JsonArray list = new JsonArray();
        for (int i = 0; i < categories.length; i += 2) {
            JsonObject c = new JsonObject();
            c.addProperty("categoryCode", (String) categories[i]);
            c.addProperty("finished", (Integer) categories[i + 1]);
            list.add(c);
        }
        dim.add("categoryMapList", list);
        return dim;
    }

    /** A recharge order as the record list reads it: time in milliseconds, its month, plan, price. */
    private static JsonObject record(JsonObject o) {
        JsonObject rec = o.deepCopy();
        rec.addProperty("order_id", str(o, "orderId"));
        rec.addProperty("plan_name", str(o, "planName"));
        rec.addProperty("plan_price", str(o, "price"));
        String created = str(o, "createTime");
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created).getTime();
            rec.addProperty("recharge_time", String.valueOf(t));
            rec.addProperty("month", new SimpleDateFormat("yyyy年MM月").format(t));
        } catch (ParseException | NullPointerException e) {
            rec.addProperty("recharge_time", "0");
            rec.addProperty("month", "");
        }
        return rec;
    }
}
