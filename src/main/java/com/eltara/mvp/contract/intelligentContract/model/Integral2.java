package com.eltara.mvp.contract.intelligentContract.model;

import com.mhd.basekit.viewkit.util.Common;

import org.json.JSONObject;

public class Integral2 {
    private String type;//{"ad":"活动","recommend":"推荐","sign":"签到","task":"基本任务"};
    /**
     * usable and freeze are text. No numeric check is made when they are set.
     */
    private String usable;
    private String freeze;

    public Integral2() {
    }

    public Integral2(String type, String usable, String freeze) {
        this.type = type;
        this.usable = usable;
        this.freeze = freeze;
    }

    /**
     * Builds a new object from the JSON keys score_name, score_num and score_freeze. These keys
     * differ from the field names, so renaming either side breaks the mapping.
     */
    public static Integral2 loadFromServerData(JSONObject object) {
        Integral2 integral = new Integral2();
        integral.setType(Common.getJsonValue(object,"score_name"));
        integral.setUsable(Common.getJsonValue(object,"score_num"));
        integral.setFreeze(Common.getJsonValue(object,"score_freeze"));
        return integral;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsable() {
        return usable;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }
}
