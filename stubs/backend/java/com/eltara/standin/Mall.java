/*
 * Backend stand-in (test side, not the app): the mall (Common.mallurl, UrlConstant.SHOP_URL; *.htm, envelope resultCode/resultMessage).
 * Paths that need more than a row of the seed's route table (Table) are written here.
 */
package com.eltara.standin;

import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class Mall {

    private Mall() {
    }

    static void register() {
        // appLogin.htm types without a row (my_cart, my_order, marketActivityIndex, ...) open in a WebView
        on("/mall/mobile/appLogin.htm", Backend::page);
        serviceCards();
        // goods detail (ShopDetailDto, ShopDetails): the goods with "collect" for this user
        Backend.Handler goods = r -> {
            JsonObject g = Table.find(store.globalList("goods"), "id", r.get("id", "goodsId"));
            if (g == null) {
                throw new Backend.Refuse("400", "商品不存在");
            }
            JsonObject d = g.deepCopy();
            JsonObject u = store.who(r);
            boolean collected = u != null
                    && Table.find(Table.list(Store.data(u), "collects"), "goodsId", str(g, "id")) != null;
            d.addProperty("collect", collected ? "1" : "0");
            return d;
        };
        on("/mall/mobile/appLogin.htm?type=goods_information", goods);
        on("/mall/mobile/appLogin.htm?type=new_goods_information", goods);
        // integral card: number + password, not used yet; its score goes to the user's score. The
        // readers take resultCode getIntegralCardInfo_000 / exchangeIntegralCard_000 as success and
        // exchange the card the lookup names in seqno
        on("/mall/getIntegralCardInfo", r -> {
            JsonObject c = card(r);
            if ("1".equals(str(c, "status"))) {
                throw new Backend.Refuse("getIntegralCardInfo_005", "该积分卡已被使用");
            }
            JsonObject found = new JsonObject();
            found.addProperty("resultCode", "getIntegralCardInfo_000");
            found.addProperty("resultMessage", "查询成功");
            found.addProperty("seqno", str(c, "integralCardNumber"));
            found.addProperty("createtime", str(c, "createTime"));
            return new Backend.Envelope(new JsonObject(), found);
        });
        on("/mall/exchangeIntegralCard", r -> {
            JsonObject u = store.user(r);
            JsonObject c = card(r);
            if ("1".equals(str(c, "status"))) {
                throw new Backend.Refuse("exchangeIntegralCard_006", "该积分卡已被使用");
            }
            c.addProperty("status", "1");
            c.addProperty("uuid", str(u, "uuid"));
            JsonObject score = Table.obj(Store.data(u), "score");
            double add = Double.parseDouble(str(c, "score"));
            score.add("available", Table.number(Table.num(score, "available") + add));
            score.add("total", Table.number(Table.num(score, "total") + add));
            JsonObject log = new JsonObject();
            log.addProperty("id", String.valueOf(store.nextId()));
            log.addProperty("score", str(c, "score"));
            log.addProperty("type", "1");
            log.addProperty("remark", "积分卡兑换");
            log.addProperty("createTime", Table.now());
            Table.list(Store.data(u), "scoreLogs").add(log);
            JsonObject done = new JsonObject();
            done.addProperty("resultCode", "exchangeIntegralCard_000");
            done.addProperty("resultMessage", "兑换成功");
            return new Backend.Envelope(new JsonObject(), done);
        });
    }

    /**
     * Store service cards: a store scans the card's QR code (serviceCardORCode), sees what is left,
     * records a consumption ("[{serviceTypeID=3,consumeCount=1},...]"); the card's owner gets it
     * from getUnPromptConsumeInfo and confirms it, which takes the counts off the card.
     */
    static void serviceCards() {
        on("/mall/app/storeServiceCard/getStoreServiceCardConsumableInfo.htm", r -> {
            JsonObject c = cardByCode(r.get("serviceCardORCode"));
            return c.get("serveCardServiceTypeList");
        });
        on("/mall/app/storeServiceCard/consumeServiceCard.htm", r -> {
            JsonObject c = cardByCode(r.get("serviceCardORCode"));
            com.google.gson.JsonArray details = new com.google.gson.JsonArray();
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("serviceTypeID=(\\d+)\\s*,\\s*consumeCount=(\\d+)").matcher(r.need("consumeInfo", "请选择服务项目"));
            while (m.find()) {
                JsonObject type = Table.find(c.getAsJsonArray("serveCardServiceTypeList"), "serviceTypeID", m.group(1));
                int n = Integer.parseInt(m.group(2));
                if (type == null) {
                    throw new Backend.Refuse("303", "未找到匹配的信息");
                }
                if (n > Table.num(type, "serviceTypeSurplusNumber")) {
                    throw new Backend.Refuse("302", type.get("serviceTypeName").getAsString() + "剩余次数不足");
                }
                JsonObject d = new JsonObject();
                d.add("serviceTypeID", type.get("serviceTypeID"));
                d.add("serviceTypeName", type.get("serviceTypeName"));
                d.addProperty("serviceTypeNumber", n);
                d.add("serviceTypeIsFree", type.get("serviceTypeIsFree"));
                d.add("serviceTypePic", type.get("serviceTypePic"));
                details.add(d);
            }
            if (details.size() == 0) {
                throw new Backend.Refuse("301", "请选择服务项目");
            }
            JsonObject consume = new JsonObject();
            consume.addProperty("serveCardConsumeId", store.nextId());
            consume.addProperty("serviceCardNumber", str(c, "serviceCardNumber"));
            consume.addProperty("status", "0");
            consume.add("serveCardConsumeDetailsList", details);
            Table.list(Store.data(owner(c)), "pendingConsumes").add(consume);
            return consume;
        });
        on("/mall/app/storeServiceCard/getUnPromptConsumeInfo.htm", r -> {
            for (com.google.gson.JsonElement e : Table.list(Store.data(store.user(r)), "pendingConsumes")) {
                if ("0".equals(str(e.getAsJsonObject(), "status"))) {
                    return e;
                }
            }
            throw new Backend.Refuse("201", "暂无待确认的消费");
        });
        on("/mall/app/storeServiceCard/confirmConsumeServiceCard.htm", r -> {
            JsonObject u = store.user(r);
            JsonObject consume = Table.find(Table.list(Store.data(u), "pendingConsumes"), "serveCardConsumeId",
                    r.get("serveCardConsumeId"));
            if (consume == null || !"0".equals(str(consume, "status"))) {
                throw new Backend.Refuse("400", "消费记录不存在");
            }
            JsonObject c = Table.find(Table.list(Store.data(u), "serviceCards"), "serviceCardNumber",
                    str(consume, "serviceCardNumber"));
            for (com.google.gson.JsonElement e : consume.getAsJsonArray("serveCardConsumeDetailsList")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject type = Table.find(c.getAsJsonArray("serveCardServiceTypeList"), "serviceTypeID",
                        str(d, "serviceTypeID"));
                type.add("serviceTypeSurplusNumber",
                        Table.number(Table.num(type, "serviceTypeSurplusNumber") - Table.num(d, "serviceTypeNumber")));
                JsonObject used = new JsonObject();
                used.addProperty("consumeDate", Table.now());
                used.addProperty("consumeName", str(d, "serviceTypeName") + " x" + str(d, "serviceTypeNumber"));
                Table.list(c, "serveCardConsumeList").add(used);
            }
            consume.addProperty("status", "1");
            return "确认成功";
        });
    }

    static JsonObject cardByCode(String code) {
        for (com.google.gson.JsonElement u : store.users) {
            JsonObject c = Table.find(Table.list(Store.data(u.getAsJsonObject()), "serviceCards"), "serviceCardORCode", code);
            if (c != null) {
                if (str(c, "effectiveEndTime") != null && str(c, "effectiveEndTime").compareTo(Table.now()) < 0) {
                    throw new Backend.Refuse("300", "服务套餐已失效");
                }
                return c;
            }
        }
        throw new Backend.Refuse("303", "未找到匹配的信息");
    }

    static JsonObject owner(JsonObject card) {
        for (com.google.gson.JsonElement u : store.users) {
            for (com.google.gson.JsonElement c : Table.list(Store.data(u.getAsJsonObject()), "serviceCards")) {
                if (c == card) {
                    return u.getAsJsonObject();
                }
            }
        }
        throw new Backend.Refuse("303", "未找到匹配的信息");
    }

    static JsonObject card(Backend.Req r) {
        JsonObject c = Table.find(store.globalList("integralCards"), "integralCardNumber", r.get("integralCardNumber"));
        if (c == null || !str(c, "integralCardPasword").equals(r.get("integralCardPasword"))) {
            throw new Backend.Refuse("400", "卡号或密码错误");
        }
        return c;
    }
}
