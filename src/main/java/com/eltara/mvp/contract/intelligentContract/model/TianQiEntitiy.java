package com.eltara.mvp.contract.intelligentContract.model;

import org.json.JSONObject;

/**
 * 天气（mob.com 天气接口 result 数组的一项）。
 */
public class TianQiEntitiy {
    private String airCondition;
    private String temperature;
    private String province;
    private String weather;

    public static TianQiEntitiy loadFromServerData(JSONObject json) {
        TianQiEntitiy entity = new TianQiEntitiy();
        entity.airCondition = json.optString("airCondition");
        entity.temperature = json.optString("temperature");
        entity.province = json.optString("province");
        entity.weather = json.optString("weather");
        return entity;
    }

    public String getAirCondition() {
        return airCondition;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getProvince() {
        return province;
    }

    public String getWeather() {
        return weather;
    }
}
