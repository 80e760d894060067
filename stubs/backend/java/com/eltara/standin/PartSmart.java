/*
 * Backend stand-in (test side, not the app): the smart part's paths that need more than a row of
 * the route table (rows and data are in eltara/standin/part-smart.json).
 */
package com.eltara.standin;

import com.google.gson.JsonArray;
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

        // Car-insurance policy (UploadCarInsuranceImpl, mallurl): the screen reads "data" as one
        // object {imgUrl, createtime, audit_status}, the user's latest policy, and any code but
        // 200 as "none yet"; a new policy waits for review (audit_status 0).
        on("/mall/app/insurance/getInformation.htm", r -> {
            JsonArray l = Table.list(Store.data(store.user(r)), "insurances");
            if (l.size() == 0) {
                throw new Backend.Refuse("201", "暂无车险资料");
            }
            return l.get(0);
        });
        on("/mall/app/insurance/informationSubmit.htm", r -> {
            JsonObject u = store.user(r);
            String plate = r.need("carLicensePlate", "请输入车牌号");
            String photo = r.files.isEmpty() ? "insurance.png" : r.files.values().iterator().next();
            JsonObject policy = new JsonObject();
            policy.addProperty("id", String.valueOf(store.nextId()));
            policy.addProperty("carLicensePlate", plate);
            policy.addProperty("imgUrl", "upload/insurance/" + Store.str(u, "uuid") + "/" + photo);
            policy.addProperty("createtime", Table.now());
            policy.addProperty("audit_status", 0);
            Table.prepend(Table.list(Store.data(u), "insurances"), policy);
            return "提交成功";
        });
        on("/mall/app/insurance/informationDelete.htm", r -> {
            JsonArray l = Table.list(Store.data(store.user(r)), "insurances");
            if (l.size() == 0) {
                throw new Backend.Refuse("400", "记录不存在");
            }
            l.remove(0);
            return "删除成功";
        });
    }
}
