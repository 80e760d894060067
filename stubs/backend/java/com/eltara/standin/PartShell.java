/*
 * Backend stand-in (test side, not the app): the shell part's answers (jobs J1), where a row of the
 * route table (part-shell.json) can't give the shape the app's code reads.
 */
package com.eltara.standin;

import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Store.str;

final class PartShell {

    private PartShell() {
    }

    static void register() {
        // Integral cards (GetIntegralCardInfoThread, ExchangeIntegralCardThread): the mall answers
        // with resultCode "<method>_000" on success and the card's seqno and createtime beside the
        // envelope; the exchange is then asked for by that seqno and the card's password.
        on("/mall/getIntegralCardInfo", r -> {
            JsonObject c = integralCard(r, "getIntegralCardInfo");
            if ("1".equals(str(c, "status"))) {
                throw new Backend.Refuse("getIntegralCardInfo_002", "该积分卡已被使用");
            }
            JsonObject top = new JsonObject();
            top.addProperty("resultCode", "getIntegralCardInfo_000");
            top.addProperty("resultMessage", "查询成功");
            top.addProperty("seqno", str(c, "integralCardNumber"));
            top.addProperty("createtime", str(c, "createtime"));
            return new Backend.Envelope(c, top);
        });
        Backend.Handler exchange = Backend.HANDLERS.get("/mall/exchangeIntegralCard");
        on("/mall/exchangeIntegralCard", r -> {
            integralCard(r, "exchangeIntegralCard");
            Object card;
            try {
                card = exchange.handle(r);
            } catch (Backend.Refuse used) {
                throw new Backend.Refuse("exchangeIntegralCard_002", used.getMessage());
            }
            JsonObject top = new JsonObject();
            top.addProperty("resultCode", "exchangeIntegralCard_000");
            top.addProperty("resultMessage", "兑换成功");
            return new Backend.Envelope(card, top);
        });
    }

    /** The card by number and password, or the method's refusal "<method>_001". */
    private static JsonObject integralCard(Backend.Req r, String method) {
        try {
            return Mall.card(r);
        } catch (Backend.Refuse wrong) {
            throw new Backend.Refuse(method + "_001", wrong.getMessage());
        }
    }
}
