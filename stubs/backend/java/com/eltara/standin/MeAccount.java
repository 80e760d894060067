/*
 * Backend stand-in (test side, not the app): the Me tab's account paths.
 *
 * WeChat's open-platform answers for an authorised sign-in (the app's setting eltara.wechat.api,
 * default <backend>/sns): /sns/oauth2/access_token turns the code WeChat handed the app into an
 * access token and an openid, /sns/userinfo gives that WeChat user's name, sex and picture. A code
 * stands for one WeChat user: its openid is "oWx-" + code (the seeded user's WeChat is
 * "oWx-seeded-openid-0001"); an empty code is refused as WeChat does (errcode 40029).
 */
package com.eltara.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class MeAccount {

    private MeAccount() {
    }

    static void register() {
        Backend.on("/sns/oauth2/access_token", r -> {
            String code = r.get("code");
            JsonObject o = new JsonObject();
            if (code == null) {
                o.addProperty("errcode", 40029);
                o.addProperty("errmsg", "invalid code");
            } else {
                o.addProperty("access_token", "at-" + code);
                o.addProperty("expires_in", 7200);
                o.addProperty("refresh_token", "rt-" + code);
                o.addProperty("openid", "oWx-" + code);
                o.addProperty("scope", "snsapi_userinfo");
            }
            return new Backend.Raw("application/json;charset=UTF-8", Backend.GSON.toJson(o));
        });
        Backend.on("/sns/userinfo", r -> {
            String openid = r.get("openid");
            JsonObject o = new JsonObject();
            if (openid == null || !openid.startsWith("oWx-") || !("at-" + openid.substring(4)).equals(r.get("access_token"))) {
                o.addProperty("errcode", 40001);
                o.addProperty("errmsg", "invalid credential, access_token is invalid");
            } else {
                o.addProperty("openid", openid);
                o.addProperty("nickname", "微信用户");
                o.addProperty("sex", 1);
                o.addProperty("province", "");
                o.addProperty("city", "");
                o.addProperty("country", "CN");
                o.addProperty("headimgurl", System.getProperty(Backend.PROPERTY, "") + "/sns/head/" + openid + ".png");
                o.add("privilege", new JsonArray());
            }
            return new Backend.Raw("application/json;charset=UTF-8", Backend.GSON.toJson(o));
        });
    }
}
