/*
 * Holds one account's display data as strings and builds it from a server JSON object.
 * loadFromServerData is the path from JSON: it maps the server keys trueName, mobile, is_self,
 * point_pic, scoreUuid and uuid onto name, account, is_self, pic_url, scoreUuid and uuid. The
 * four-argument constructor fills only name, account, is_self and pic_url, which leaves scoreUuid
 * and uuid null. The class implements Serializable with a fixed serialVersionUID, so instances can
 * be passed in serialized form.
 */
package com.eltara.mvp.contract.meContract.model;

import com.mhd.basekit.viewkit.util.Common;

import java.io.Serializable;

import org.json.JSONObject;

public class Account implements Serializable{

    private static final long serialVersionUID = -6919461967498956385L;
    private String name;
    private String account;
    private String is_self;
    private String pic_url;
    private String scoreUuid;
    private String uuid;

    public String getNae() {
        return nae;
    }

    public void setNae(String nae) {
        this.nae = nae;
    }

    /**
     * Neither constructor nor loadFromServerData sets nae, so it stays null until setNae is
     * called.
     */
    private String nae;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getScoreUuid() {
        return scoreUuid;
    }

    public void setScoreUuid(String scoreUuid) {
        this.scoreUuid = scoreUuid;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Account() {

    }

    public Account(String name, String account, String is_self, String pic_url) {
        this.name = name;
        this.account = account;
        this.is_self = is_self;
        this.pic_url = pic_url;
    }

    /**
     * Three fields take their values from JSON keys with different names: trueName goes to name,
     * mobile to account and point_pic to pic_url. Each value comes from Common.getJsonValue, so a
     * missing key yields whatever that helper returns for it.
     */
    public static Account loadFromServerData(JSONObject obj) {
        Account account = new Account();
        account.name = Common.getJsonValue(obj, "trueName");
        account.account = Common.getJsonValue(obj, "mobile");
        account.is_self = Common.getJsonValue(obj, "is_self");
        account.pic_url = Common.getJsonValue(obj, "point_pic");
        account.scoreUuid =  Common.getJsonValue(obj, "scoreUuid");
        account.uuid =  Common.getJsonValue(obj, "uuid");
        return account;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAccount() {
        return account;
    }
    public void setAccount(String account) {
        this.account = account;
    }
    public String getIs_self() {
        return is_self;
    }
    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }
    public String getPic_url() {
        return pic_url;
    }
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

}
