/*
 * Plain holder for vehicle details: a frame number plus car name, engine number, car_no, power
 * type, car type, a drive_recorder string and an int hardware value. The field comments describe
 * these as parts of two objects, arc_para and app_car_par, yet the class keeps them all flat, with
 * no nesting or parsing.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class CarNumberEntity  {

    /**
     * arc_para : "车架号"
     */

    private String frame_no;
    /**
     * app_car_par : {"car_name":"","engine_no":"发动机号","car_no":"","power_type":"动力类型","car_type":"车型","hardware":1,"drive_recorder":"行驶证"}
     */


    private String car_name;
    private String engine_no;
    private String car_no;
    private String power_type;
    private String drive_recorder;
    private String car_type;
    /**
     * The only non-String field, so an unset value reads as 0 while every other field reads as
     * null.
     */
    private int hardware;

    public String getFrame_no() {
        return frame_no;
    }

    public void setFrame_no(String frame_no) {
        this.frame_no = frame_no;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getPower_type() {
        return power_type;
    }

    public void setPower_type(String power_type) {
        this.power_type = power_type;
    }

    public String getDrive_recorder() {
        return drive_recorder;
    }

    public void setDrive_recorder(String drive_recorder) {
        this.drive_recorder = drive_recorder;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public int getHardware() {
        return hardware;
    }

    public void setHardware(int hardware) {
        this.hardware = hardware;
    }
}
