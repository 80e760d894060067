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
        on("/mall/getIntegralCardInfo", r -> card(r));
        // integral card: number + password, not used yet; its score goes to the user's score
        on("/mall/exchangeIntegralCard", r -> {
            JsonObject u = store.user(r);
            JsonObject c = card(r);
            if ("1".equals(str(c, "status"))) {
                throw new Backend.Refuse("400", "该积分卡已被使用");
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
            return c;
        });
    }

    static JsonObject card(Backend.Req r) {
        JsonObject c = Table.find(store.globalList("integralCards"), "integralCardNumber", r.get("integralCardNumber"));
        if (c == null || !str(c, "integralCardPasword").equals(r.get("integralCardPasword"))) {
            throw new Backend.Refuse("400", "卡号或密码错误");
        }
        return c;
    }
}
