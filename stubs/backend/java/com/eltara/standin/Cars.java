/*
 * Backend stand-in (test side, not the app): car orders and driving grades (Common.carUrl /car, carUrl4 /car4 = UrlConstant.IDSW, carUrl5 /car5 = UrlConstant.STORES_4S).
 * Paths that need more than a row of the seed's route table (Table) are written here.
 */
package com.eltara.standin;

import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;

final class Cars {

    private Cars() {
    }

    static void register() {
        // Common.carUrl + "showUserInfo/" + uuid: the uuid is the last path segment; reads "status"
        on("/car/showUserInfo/*", r -> {
            JsonObject u = store.byUuid(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (u == null) {
                throw new Backend.Refuse("401", "用户不存在");
            }
            JsonObject env = new JsonObject();
            env.addProperty("status", "1");
            return new Backend.Envelope(Table.obj(Store.data(u), "carInfo"), env);
        });
    }
}
