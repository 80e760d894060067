/*
 * Backend stand-in (test side, not the app): the score platform (Common.scoreUrl; *.do).
 * Paths that need more than a row of the seed's route table (Table) are written here.
 */
package com.eltara.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class Score {

    private Score() {
    }

    static void register() {
        // real-name approval (ApproveActivity): the form names the 点通宝 account ("params", the
        // scoreUuid the transfer answered 405 with); its owner becomes approved, the form is kept
        on("/score/api/mobile/doApprove.do", r -> {
            JsonObject u = store.who(r);
            if (u == null) {
                u = owner(r.get("params"));
            }
            if (u == null) {
                throw new Backend.Refuse("400", "账户不存在");
            }
            JsonObject approve = Table.obj(Store.data(u), "approve");
            for (String k : new String[] {"name", "certNum", "bankCard", "bankCode", "subBankName"}) {
                approve.addProperty(k, r.get(k));
            }
            approve.addProperty("status", "1");
            return "认证成功";
        });
    }

    /** The user who added this 点通宝 account. */
    private static JsonObject owner(String scoreUuid) {
        if (scoreUuid == null) {
            return null;
        }
        for (JsonElement e : store.users) {
            JsonObject u = e.getAsJsonObject();
            if (Table.find(Table.list(Store.data(u), "pointAccounts"), "scoreUuid", scoreUuid) != null) {
                return u;
            }
        }
        return null;
    }
}
