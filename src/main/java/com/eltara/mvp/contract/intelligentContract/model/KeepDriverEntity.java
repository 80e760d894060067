package com.eltara.mvp.contract.intelligentContract.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class KeepDriverEntity implements Serializable {
    private String carName;

    public String getCarName() {
        return carName;
    }
    private String frame;

    public String getFrame() {
        return frame;
    }
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public static KeepDriverEntity loadFromServerData(JSONObject obj) {
        KeepDriverEntity entity = new KeepDriverEntity();
        entity.carName = obj.optString("carName");
        entity.frame = obj.optString("frame");
        entity.orderId = obj.optString("orderId");
        return entity;
    }
}
