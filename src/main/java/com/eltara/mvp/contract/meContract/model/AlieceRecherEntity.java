/*
 * Holds one recharge record as strings, built from a server JSON object by loadFromServerData,
 * plus a local isCheckout flag that the JSON never sets. The factory copies recharge_time, month,
 * plan_price, plan_name and order_id under keys of the same names, so field names and key names
 * match one to one.
 */
package com.eltara.mvp.contract.meContract.model;

import com.mhd.basekit.viewkit.util.Common;

import org.json.JSONObject;

public class AlieceRecherEntity {

   /**
    * Starts false and is changed only through setCheckout, so every record returned by
    * loadFromServerData begins unchecked.
    */
   private boolean isCheckout = false;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public boolean isCheckout() {
        return isCheckout;
    }

    public void setCheckout(boolean checkout) {
        isCheckout = checkout;
    }



    private String order_id;
    private String recharge_time;
    private String month;
    private String plan_price;

    /**
     * Creates a new instance on each call rather than updating an existing one, so a list of
     * records needs one call per JSON object.
     */
    public static AlieceRecherEntity loadFromServerData(JSONObject obj) {
        AlieceRecherEntity account = new AlieceRecherEntity();
        account.recharge_time = Common.getJsonValue(obj, "recharge_time");
        account.month = Common.getJsonValue(obj, "month");
        account.plan_price = Common.getJsonValue(obj, "plan_price");
        account.plan_name = Common.getJsonValue(obj, "plan_name");
        account.order_id =  Common.getJsonValue(obj, "order_id");

        return account;
    }

    public String getRecharge_time() {
        return recharge_time;
    }

    public void setRecharge_time(String recharge_time) {
        this.recharge_time = recharge_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    private String plan_name;





}
