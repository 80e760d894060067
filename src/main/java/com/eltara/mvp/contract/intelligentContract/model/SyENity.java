/*
 * Mutable holder for eight values: an id, two time values kept as Strings, two int counts and
 * three doubles. Each setter stores its argument unchanged and the matching getter returns it,
 * with no validation, conversion or derived values.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class SyENity {


    /**
     * id
     * riding_start_time
     * rest_step
     * riding_time
     * calorie
     * average_v
     * user_step
     * miles
     */

    private String id;
    /**
     * Both time values are plain Strings, so their format is whatever the setter received and
     * nothing here parses them.
     */
    private String riding_start_time;
    /**
     * The int and double fields read as 0 or 0.0 until set, not null, so an unset value looks the
     * same as a real zero.
     */
    private int rest_step;
    private String riding_time;
    private double calorie;
    private double average_v;
    private int user_step;
    private double miles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRiding_start_time() {
        return riding_start_time;
    }

    public void setRiding_start_time(String riding_start_time) {
        this.riding_start_time = riding_start_time;
    }

    public int getRest_step() {
        return rest_step;
    }

    public void setRest_step(int rest_step) {
        this.rest_step = rest_step;
    }

    public String getRiding_time() {
        return riding_time;
    }

    public void setRiding_time(String riding_time) {
        this.riding_time = riding_time;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public double getAverage_v() {
        return average_v;
    }

    public void setAverage_v(double average_v) {
        this.average_v = average_v;
    }

    public int getUser_step() {
        return user_step;
    }

    public void setUser_step(int user_step) {
        this.user_step = user_step;
    }

    public double getMiles() {
        return miles;
    }

    public void setMiles(double miles) {
        this.miles = miles;
    }

}
