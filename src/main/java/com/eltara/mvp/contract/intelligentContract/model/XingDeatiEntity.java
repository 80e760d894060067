/*
 * Mutable holder for eleven values, an int id and ten Strings covering order, vehicle, licence and
 * recorder details. Setters store and getters return each value unchanged, and nothing is
 * validated, combined or computed. The only non-String field is id, which defaults to 0 while the
 * others default to null.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class XingDeatiEntity {


    /**
     * order_id
     * id
     * licence_status
     * frame_no
     * power_type
     * car_name
     * drive_recorder
     * car_card_no
     * drive_licence_msg
     * drive_licence_audit
     * car_type
     */

    private String order_id;
    /**
     * This id is an int, unlike the String order_id beside it, so an unset id reads as 0 rather
     * than null.
     */
    private int id;
    /**
     * Licence status and audit are raw Strings with no fixed set of allowed values, so callers
     * compare text themselves.
     */
    private String licence_status;
    /**
     * frame_no and car_card_no are not format-checked, so empty or malformed text is stored and
     * returned as given.
     */
    private String frame_no;
    private String power_type;
    private String car_name;
    private String drive_recorder;
    private String car_card_no;
    private String drive_licence_msg;
    private String drive_licence_audit;
    private String car_type;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLicence_status() {
        return licence_status;
    }

    public void setLicence_status(String licence_status) {
        this.licence_status = licence_status;
    }

    public String getFrame_no() {
        return frame_no;
    }

    public void setFrame_no(String frame_no) {
        this.frame_no = frame_no;
    }

    public String getPower_type() {
        return power_type;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getDrive_recorder() {
        return drive_recorder;
    }

    public void setDrive_recorder(String drive_recorder) {
        this.drive_recorder = drive_recorder;
    }

    public String getCar_card_no() {
        return car_card_no;
    }

    public void setCar_card_no(String car_card_no) {
        this.car_card_no = car_card_no;
    }

    public String getDrive_licence_msg() {
        return drive_licence_msg;
    }

    public void setDrive_licence_msg(String drive_licence_msg) {
        this.drive_licence_msg = drive_licence_msg;
    }

    public String getDrive_licence_audit() {
        return drive_licence_audit;
    }

    public void setDrive_licence_audit(String drive_licence_audit) {
        this.drive_licence_audit = drive_licence_audit;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }
}
