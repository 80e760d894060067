package com.eltara.mvp.contract.intelligentContract.model;

import org.json.JSONObject;

/**
 * 潮品生活（M /uc/getTrendyLifeList.htm 的 data 数组的一项）：标题、图片、专题链接。
 */
public class IntegraApp {
    private String id;
    private String title;
    private String img_url;
    private String app_url;

    public static IntegraApp loadFromServerData(JSONObject json) {
        IntegraApp app = new IntegraApp();
        app.id = json.optString("id");
        app.title = json.optString("title");
        app.img_url = json.optString("img_url");
        app.app_url = json.optString("app_url");
        return app;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getApp_url() {
        return app_url;
    }
}
