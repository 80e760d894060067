/*
 * Holds one payment and recharge record as plain strings, so nothing here parses or range-checks
 * prices, data sizes or times. loadFromServerData fills six of the fields from a server
 * JSONObject. The time fields and isCheckout are left at their defaults there and only change
 * through setters. Callers that need createtime or recharge_time must therefore set them after
 * loading.
 */
package com.eltara.mvp.contract.intelligentContract.model;

import com.mhd.basekit.viewkit.util.Common;

import org.json.JSONObject;

/**
 * 成功页面的实体类
 */
public class AlieceSucessEntity {
    private String iccid_num;
    /**
     * 付的钱
     */
    private String plan_price;
    /**
     * 付费时间
     */
    private String createtime;
    private String device_num;
    /**
     * 流量套餐
     */
    private String plan_data;
    /**
     * 流量充值套餐名称
     */
    private String plan_name;
    /**
     * 订单编号
     */
    private String order_id;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * recharge_time is declared further down, after these accessors; loadFromServerData never
     * assigns it.
     */
    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }

    /**
     * 充值时间
     */
    private String recharge_time;

    /**
     * 不被解析
     */
    private boolean isCheckout=false;

    public boolean isCheckout() {
        return isCheckout;
    }

    public void setCheckout(boolean checkout) {
        isCheckout = checkout;
    }

    /**
     * Builds a new entity and copies six keys through Common.getJsonValue, each into the field of
     * the same name. createtime, recharge_time and isCheckout are not read from obj, so they stay
     * null, null and false until a setter runs. What a missing key or a null obj yields is decided
     * by Common.getJsonValue, not here.
     */
    public static AlieceSucessEntity loadFromServerData(JSONObject obj) {
        AlieceSucessEntity account = new AlieceSucessEntity();
        account.iccid_num = Common.getJsonValue(obj, "iccid_num");
        account.plan_price = Common.getJsonValue(obj, "plan_price");
        account.device_num = Common.getJsonValue(obj, "device_num");
        account.plan_data = Common.getJsonValue(obj, "plan_data");
        account.order_id = Common.getJsonValue(obj, "order_id");
        account.plan_name = Common.getJsonValue(obj, "plan_name");
        return account;
    }

    public String getIccid_num() {
        return iccid_num;
    }

    public void setIccid_num(String iccid_num) {
        this.iccid_num = iccid_num;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    public String getDevice_num() {
        return device_num;
    }

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public String getPlan_data() {
        return plan_data;
    }

    public void setPlan_data(String plan_data) {
        this.plan_data = plan_data;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }
}
