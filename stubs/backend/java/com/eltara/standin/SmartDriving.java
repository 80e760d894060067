/*
 * Backend stand-in (test side, not the app): the smart tab's driving and device paths that need more
 * than a row of the route table (rows and data are in eltara/standin/smart-driving.json).
 */
package com.eltara.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;

final class SmartDriving {

    private SmartDriving() {
    }

    static void register() {
        // The OBD order lookup (SearchOBDOrderInfoPresenterImpl, carUrl5) sends the order number
        // alone, no session: the order is found among every user's safe-drive orders, and the
        // answer is the order as saved (isBindDevice, isOrderConfirmed are what the app reads).
        on("/car5/api/searchOBDOrderInfo.html", r -> order(r.need("orderNumber", "订单号不能为空")));
        // The vehicle of an order (CaeNumberThread) is asked the same way, by the order alone; the
        // order carries its car's details (car_name, car_no, engine_no, power_type, hardware...).
        on("/car5/app/getCarInfoDetail.html", r -> order(r.need("orderId", "订单号不能为空")));

        // Trips of a device (AllDate_RewardThread, Recent_Trip_Activity) and deleting one: the
        // requests name the device or the trip, no user; the trips come in "resultData".
        on("/car4/api/v2_app/getProcessOfDriver", r -> {
            String device = r.get("deviceId");
            JsonArray trips = new JsonArray();
            for (JsonElement u : store.users) {
                for (JsonElement t : Table.list(Store.data(u.getAsJsonObject()), "driveProcesses")) {
                    if (device != null && device.equals(Store.str(t.getAsJsonObject(), "deviceId"))) {
                        trips.add(t);
                    }
                }
            }
            int size = Math.max(1, r.num(10, "pageSize"));
            int from = (Math.max(1, r.num(1, "pageIndex")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(trips.size(), from + size); i++) {
                page.add(trips.get(i));
            }
            JsonObject env = new JsonObject();
            env.add("resultData", page);
            return new Backend.Envelope(new JsonObject(), env);
        });
        on("/car4/api/v2_app/delProcessOfDriver", r -> {
            String id = r.need("id", "缺少参数id");
            for (JsonElement u : store.users) {
                JsonArray trips = Table.list(Store.data(u.getAsJsonObject()), "driveProcesses");
                JsonObject trip = Table.find(trips, "id", id);
                if (trip != null) {
                    trips.remove(trip);
                    return "删除成功";
                }
            }
            throw new Backend.Refuse("400", "记录不存在");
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

        // "我的应用" of a 4S order (EditServersActivity saves, ViewMyServices reads MyService.html):
        // serverIdList names the chosen services by server_code, in the order shown; they become
        // the user's myServices, each as the service packages (drive-safe.json) list it. The
        // packages of the order (DriveMoreActivity) mark the services the user has chosen.
        on("/car5/app/saveMyService.html", r -> {
            JsonArray mine = new JsonArray();
            for (String code : r.need("serverIdList", "请选择服务").split(",")) {
                JsonObject s = service(code).deepCopy();
                s.addProperty("homepage_server", 1);
                mine.add(s);
            }
            Store.data(store.user(r)).add("myServices", mine);
            return "保存成功";
        });
        on("/car5/app/getOrderServerPackages.html", r -> {
            JsonArray mine = Table.list(Store.data(store.user(r)), "myServices");
            JsonArray groups = Table.list(store.global, "serverPackageGroups").deepCopy();
            for (JsonElement g : groups) {
                for (JsonElement s : g.getAsJsonObject().getAsJsonArray("server_list")) {
                    String code = Store.str(s.getAsJsonObject(), "server_code");
                    s.getAsJsonObject().addProperty("homepage_server", Table.find(mine, "server_code", code) == null ? 0 : 1);
                }
            }
            return groups;
        });

        // The smart tab's cards (JIPinThead1, by uuid): today's steps as the walking answer has
        // them, and the driving score, the mean of the scores of the user's trips ("0", no score
        // yet, when the user has driven none).
        on("/uc/app/api/score/getIntelligencePageInfo.html", r -> {
            JsonObject u = store.user(r);
            double sum = 0;
            JsonArray trips = Table.list(Store.data(u), "driveProcesses");
            for (JsonElement t : trips) {
                sum += Table.num(t.getAsJsonObject(), "score");
            }
            JsonObject data = new JsonObject();
            data.addProperty("drivingScore", String.valueOf(trips.size() == 0 ? 0 : Math.round(sum / trips.size())));
            data.addProperty("healthStepNum", String.valueOf((int) Table.num(UserCentre.walking(u), "healthStepNum")));
            return data;
        });

        // The car-protocol work orders still to answer (KeepDriverThread): those neither agreed
        // (agreeStatus 1) nor refused (2), one page (pageNo from 0 or 1, pageSize).
        on("/uc/app/userProtocolOrder/canModifyOrderStatusList.html", r -> {
            JsonArray open = new JsonArray();
            for (JsonElement e : Table.list(Store.data(store.user(r)), "protocolOrders")) {
                String status = Store.str(e.getAsJsonObject(), "agreeStatus");
                if (!"1".equals(status) && !"2".equals(status)) {
                    open.add(e);
                }
            }
            int size = Math.max(1, r.num(10, "pageSize"));
            int from = (Math.max(1, r.num(1, "pageNo")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(open.size(), from + size); i++) {
                page.add(open.get(i));
            }
            return page;
        });

        // The monthly reward's trip count (IDSW, no session): the trips of the device sent whose
        // start falls on a day from startTime to endTime (days, "yyyy-MM-dd..."), as a number.
        on("/car4/api/grading/dfTravelTimesList", r -> {
            String device = r.need("deviceId", "缺少deviceId");
            String from = r.get("startTime");
            String to = r.get("endTime");
            int count = 0;
            for (JsonElement e : store.globalList("travelTrips")) {
                JsonObject t = e.getAsJsonObject();
                String day = Store.str(t, "startTime").substring(0, 10);
                if (device.equals(Store.str(t, "deviceId"))
                        && (from == null || from.length() < 10 || day.compareTo(from.substring(0, 10)) >= 0)
                        && (to == null || to.length() < 10 || day.compareTo(to.substring(0, 10)) <= 0)) {
                    count++;
                }
            }
            return count;
        });

        // Binding an OBD box by its number (ObdBindePresenterImpl sends uuid and deviceNum): the
        // user's 4S car with an OBD order not bound yet gets the box; its first order not bound
        // (and that order as the order list keeps it) is bound to that number.
        on("/car5/app/bindOrderWithOBD.html", r -> {
            JsonObject d = Store.data(store.user(r));
            String number = r.need("deviceNum", "请输入设备号");
            for (JsonElement e : Table.list(Table.obj(d, "carOrders"), "frame_nos")) {
                JsonObject car = e.getAsJsonObject();
                if ("true".equals(Store.str(car, "have_obd_order")) && !"1".equals(Store.str(car, "is_bind_device"))) {
                    car.addProperty("is_bind_device", "1");
                    for (JsonElement o : Table.list(car, "orders")) {
                        JsonObject order = o.getAsJsonObject();
                        if (!"1".equals(Store.str(order, "is_bind_device"))) {
                            order.addProperty("is_bind_device", "1");
                            order.addProperty("deviceNum", number);
                            JsonObject listed = Table.find(Table.list(d, "carOrderList"), "order_id", Store.str(order, "order_id"));
                            if (listed != null) {
                                listed.addProperty("isBindDevice", true);
                            }
                            break;
                        }
                    }
                    Table.obj(d, "obd").addProperty("deviceNum", number);
                    return "绑定成功";
                }
            }
            throw new Backend.Refuse("400", "没有待绑定设备的订单");
        });
    }

    /** A service of the service packages, by its server_code. */
    private static JsonObject service(String code) {
        for (JsonElement g : Table.list(store.global, "serverPackageGroups")) {
            JsonObject s = Table.find(g.getAsJsonObject().getAsJsonArray("server_list"), "server_code", code);
            if (s != null) {
                return s;
            }
        }
        throw new Backend.Refuse("400", "服务不存在: " + code);
    }

    /** A safe-drive order of any user, by its id, order_id or orderNumber. */
    private static JsonObject order(String number) {
        for (JsonElement u : store.users) {
            JsonObject order = Table.find(Table.list(Store.data(u.getAsJsonObject()), "carOrderList"),
                    "id|order_id|orderNumber", number);
            if (order != null) {
                return order;
            }
        }
        throw new Backend.Refuse("400", "订单不存在");
    }
}
