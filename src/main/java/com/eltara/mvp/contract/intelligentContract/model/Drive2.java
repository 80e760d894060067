/*
 * Holds one order record in flat form: status flags, fees, points, refund and audit fields,
 * contact strings and a list of ScoreInfo entries. Most fields are Strings, including
 * numeric-looking ones such as allowance, refundable and the point values. The exceptions are
 * total_fee and price_difference (doubles), app_show_price and isDataUpload (ints) and create_time
 * (a long). The class only stores values: no method derives one field from another or checks a
 * range. Anything never set stays a null String or a zero number. The header sample lists only
 * part of the fields.
 */
package com.eltara.mvp.contract.intelligentContract.model;

import com.eltara.mvp.contract.meContract.model.ScoreInfo;

import java.util.List;

public class Drive2 {

    /**
     * drive_recorder : 行车记录仪安装费
     * point_maintain_value_status : 2
     * foundation_anarchy : *三
     * allowance : 100
     * confirm_receive_refundment : 2
     * refundable : 4809
     * id : 400824748064075988
     * power_type : 电动互动
     * shop_pay_order : 799
     * order_id : 400824748064075988
     * allot_point_status : 2
     * contract_status :
     * invoice_id : 123123
     * user_name : 张三
     * total_fee : 123123.0
     * hardwareType : 混动
     */

    private String drive_recorder;
    /**
     * Status codes such as this one hold text like the sample "2", so compare them with equals,
     * not ==, which tests reference identity.
     */
    private String point_maintain_value_status;
    private String foundation_anarchy;
    /**
     * allowance is a String; the sample 100 must be parsed before any arithmetic, and parsing null
     * throws.
     */
    private String allowance;
    /**
     * Another text status; the refund flow's state lives in this field and refund_audit_status
     * separately, and nothing here keeps them in step.
     */
    private String confirm_receive_refundment;
    /**
     * String amount; the sample 4809 has to be parsed before it can be compared with total_fee,
     * which is a double.
     */
    private String refundable;
    /**
     * In the sample id and order_id carry the same value, but they are independent fields, so
     * setting one never changes the other.
     */
    private String id;
    private String power_type;
    private String shop_pay_order;
    private String order_id;
    private String allot_point_status;
    /**
     * Empty in the sample, so callers may meet an empty string as well as null and should test for
     * both.
     */
    private String contract_status;
    private String invoice_id;
    private String user_name;
    /**
     * double, so a value such as the sample 123123.0 lives in binary floating point; sums can
     * drift, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double total_fee;
    private String hardwareType;
    /**
     * Stored and returned as the same list reference, so changes made through the getter's result
     * show up in this object; null until set.
     */
    private List<ScoreInfo> scoreInfo;
    private String order_status;
    private String old_order;
    private String score;
    private String score_rest;
    private String score_type;
    private String audit_message;
    private String audit_status;
    /**
     * is_customer, is_order_confirmed and is_sprint_order are Strings, not booleans, so they are
     * read by comparing text.
     */
    private String is_customer;
    private String shop_mobile;
    private String message;
    /**
     * An int flag that is 0 when unset, which cannot be told apart from an explicit 0.
     */
    private int isDataUpload;
    /**
     * long, so values beyond the int range of about 2.1 billion fit without overflow.
     */
    private long create_time;
    private String is_order_confirmed;
    private String mobile;
    private String is_sprint_order;
    /**
     * An int, so it holds whole numbers only, unlike total_fee and price_difference.
     */
    private int app_show_price;
    private String refund_audit_status;

    /**
     * A double like total_fee, so the same rounding rules apply when the two are combined.
     */
    private double price_difference;
    private String shop_allowance;
    /**
     * Points and their values come in customer and shop pairs, all as Strings, parsed by callers
     * if at all.
     */
    private String cust_points;
    private String cust_point_value;
    private String shop_points;
    private String shop_point_value;

    /**
     * invoice_status is declared just below its accessors; field placement inside a class does not
     * affect the methods.
     */
    public String getInvoice_status() {
        return invoice_status;
    }

    public void setInvoice_status(String invoice_status) {
        this.invoice_status = invoice_status;
    }

    private String invoice_status;

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getContract_status() {
        return contract_status;
    }

    public void setContract_status(String contract_status) {
        this.contract_status = contract_status;
    }

    public String getIs_sprint_order() {
        return is_sprint_order;
    }

    public void setIs_sprint_order(String is_sprint_order) {
        this.is_sprint_order = is_sprint_order;
    }

    public int getApp_show_price() {
        return app_show_price;
    }

    public void setApp_show_price(int app_show_price) {
        this.app_show_price = app_show_price;
    }

    public String getRefund_audit_status() {
        return refund_audit_status;
    }

    public void setRefund_audit_status(String refund_audit_status) {
        this.refund_audit_status = refund_audit_status;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public double getPrice_difference() {
        return price_difference;
    }

    public void setPrice_difference(double price_difference) {
        this.price_difference = price_difference;
    }

    public String getShop_allowance() {
        return shop_allowance;
    }

    public void setShop_allowance(String shop_allowance) {
        this.shop_allowance = shop_allowance;
    }

    public String getAllot_point_status() {
        return allot_point_status;
    }

    public void setAllot_point_status(String allot_point_status) {
        this.allot_point_status = allot_point_status;
    }

    public String getCust_points() {
        return cust_points;
    }

    public void setCust_points(String cust_points) {
        this.cust_points = cust_points;
    }

    public String getCust_point_value() {
        return cust_point_value;
    }

    public void setCust_point_value(String cust_point_value) {
        this.cust_point_value = cust_point_value;
    }

    public String getShop_points() {
        return shop_points;
    }

    public void setShop_points(String shop_points) {
        this.shop_points = shop_points;
    }

    public String getShop_point_value() {
        return shop_point_value;
    }

    public void setShop_point_value(String shop_point_value) {
        this.shop_point_value = shop_point_value;
    }

    public String getConfirm_receive_refundment() {
        return confirm_receive_refundment;
    }

    public void setConfirm_receive_refundment(String confirm_receive_refundment) {
        this.confirm_receive_refundment = confirm_receive_refundment;
    }

    public String getPoint_maintain_value_status() {
        return point_maintain_value_status;
    }

    public void setPoint_maintain_value_status(String point_maintain_value_status) {
        this.point_maintain_value_status = point_maintain_value_status;
    }

    /**
     * Returns the live list, not a copy, so callers that need a snapshot must copy it themselves.
     */
    public List<ScoreInfo> getScoreInfo() {
        return scoreInfo;
    }

    public void setScoreInfo(List<ScoreInfo> scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOld_order() {
        return old_order;
    }

    public void setOld_order(String old_order) {
        this.old_order = old_order;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_rest() {
        return score_rest;
    }

    public void setScore_rest(String score_rest) {
        this.score_rest = score_rest;
    }

    public String getScore_type() {
        return score_type;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }

    public String getAudit_message() {
        return audit_message;
    }

    public void setAudit_message(String audit_message) {
        this.audit_message = audit_message;
    }

    public String getShop_pay_order() {
        return shop_pay_order;
    }

    public void setShop_pay_order(String shop_pay_order) {
        this.shop_pay_order = shop_pay_order;
    }

    public String getIs_customer() {
        return is_customer;
    }

    public void setIs_customer(String is_customer) {
        this.is_customer = is_customer;
    }

    public String getRefundable() {
        return refundable;
    }

    public void setRefundable(String refundable) {
        this.refundable = refundable;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsDataUpload() {
        return isDataUpload;
    }

    public void setIsDataUpload(int isDataUpload) {
        this.isDataUpload = isDataUpload;
    }

    /**
     * Returns the raw long; any formatting to a readable time is left to the caller.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getIs_order_confirmed() {
        return is_order_confirmed;
    }

    public void setIs_order_confirmed(String is_order_confirmed) {
        this.is_order_confirmed = is_order_confirmed;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * hardwareType is camelCase while the other keys use underscores, so any name-based mapping
     * must use this exact spelling.
     */
    public String getHardwareType() {
        return hardwareType;
    }

    public void setHardwareType(String hardwareType) {
        this.hardwareType = hardwareType;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getDrive_recorder() {
        return drive_recorder;
    }

    public void setDrive_recorder(String drive_recorder) {
        this.drive_recorder = drive_recorder;
    }

    public String getFoundation_anarchy() {
        return foundation_anarchy;
    }

    public void setFoundation_anarchy(String foundation_anarchy) {
        this.foundation_anarchy = foundation_anarchy;
    }

    public String getId() {
        return id;
    }

    /**
     * Overwrites id only; order_id keeps whatever value it had.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPower_type() {
        return power_type;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    /**
     * Returns order_id only; the separate id field is read through getId.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
