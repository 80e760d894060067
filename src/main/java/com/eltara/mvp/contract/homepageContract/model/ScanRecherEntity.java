package com.eltara.mvp.contract.homepageContract.model;

import com.mhd.basekit.viewkit.util.Common;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 流量套餐（/data/getAllDataPlan.html 的一项）。checkout 表示当前是否被选中，服务端不下发。
 */
public class ScanRecherEntity implements Serializable {
    private String id;
    private String plan_name;
    private String plan_data;
    private String plan_price;
    private boolean checkout;

    public String getId() {
        return id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_data() {
        return plan_data;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public boolean isCheckout() {
        return checkout;
    }

    public static ScanRecherEntity loadFromServerData(JSONObject obj) {
        ScanRecherEntity entity = new ScanRecherEntity();
        entity.id = Common.getJsonValue(obj, "id");
        entity.plan_name = Common.getJsonValue(obj, "plan_name");
        entity.plan_data = Common.getJsonValue(obj, "plan_data");
        entity.plan_price = Common.getJsonValue(obj, "plan_price");
        return entity;
    }
}
