/*
 * Backend stand-in (test side, not the app): the smart part's paths that need more than a row of
 * the route table (rows and data are in eltara/standin/part-smart.json).
 */
package com.eltara.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;

final class PartSmart {

    private PartSmart() {
    }

    static void register() {
        // The OBD order lookup (SearchOBDOrderInfoPresenterImpl, carUrl5) sends the order number
        // alone, no session: the order is found among every user's safe-drive orders, and the
        // answer is the order as saved (isBindDevice, isOrderConfirmed are what the app reads).
        on("/car5/api/searchOBDOrderInfo.html", r -> {
            String number = r.need("orderNumber", "订单号不能为空");
            for (JsonElement u : store.users) {
                JsonObject order = Table.find(Table.list(Store.data(u.getAsJsonObject()), "carOrderList"),
                        "orderNumber|order_id", number);
                if (order != null) {
                    return order;
                }
            }
            throw new Backend.Refuse("400", "订单不存在");
        });
    }
}
