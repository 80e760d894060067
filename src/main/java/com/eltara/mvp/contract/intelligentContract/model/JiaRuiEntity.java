/*
 * Holds one driving summary of thirteen string fields: event counts, mileages, durations, a start
 * and end time, and two upper-case fields. There is only get and set, with no parsing, so every
 * consumer converts text itself and treats null as not supplied.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class JiaRuiEntity {
    private String brakeCount;
    private String overSpeedCount;
    private String sharpTurnCount ;
    private String nightDrivingMileage ;
    /**
     * nightDrivingTime and drivenTimeLen are both free text with no unit fixed in this class, so
     * the two can only be compared after both are parsed with the same unit.
     */
    private String nightDrivingTime ;
    private String drivingMileage ;
    private String drivenTimeLen ;
    /**
     * fromTime and toTime are plain strings, so no check ensures that fromTime precedes toTime.
     * Their format is whatever the source sends.
     */
    private String fromTime ;//数据开始时间
    private String toTime ;//数据结束时间
    private String speedDownCount ;
    private String speedUpCount ;
    /**
     * WDFCW and WDALDW keep upper-case names, and their accessors use the same spelling. A mapper
     * that binds by field name expects keys spelled exactly this way, so renaming a field changes
     * which key it reads.
     */
    private String WDFCW ;
    private String WDALDW ;

    public String getBrakeCount() {
        return brakeCount;
    }

    public void setBrakeCount(String brakeCount) {
        this.brakeCount = brakeCount;
    }

    public String getOverSpeedCount() {
        return overSpeedCount;
    }

    public void setOverSpeedCount(String overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
    }

    public String getSharpTurnCount() {
        return sharpTurnCount;
    }

    public void setSharpTurnCount(String sharpTurnCount) {
        this.sharpTurnCount = sharpTurnCount;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getDrivenTimeLen() {
        return drivenTimeLen;
    }

    public void setDrivenTimeLen(String drivenTimeLen) {
        this.drivenTimeLen = drivenTimeLen;
    }

    public String getDrivingMileage() {
        return drivingMileage;
    }

    public void setDrivingMileage(String drivingMileage) {
        this.drivingMileage = drivingMileage;
    }

    public String getSpeedDownCount() {
        return speedDownCount;
    }

    public void setSpeedDownCount(String speedDownCount) {
        this.speedDownCount = speedDownCount;
    }

    public String getSpeedUpCount() {
        return speedUpCount;
    }

    public void setSpeedUpCount(String speedUpCount) {
        this.speedUpCount = speedUpCount;
    }

    public String getNightDrivingMileage() {
        return nightDrivingMileage;
    }

    public void setNightDrivingMileage(String nightDrivingMileage) {
        this.nightDrivingMileage = nightDrivingMileage;
    }

    public String getNightDrivingTime() {
        return nightDrivingTime;
    }

    public void setNightDrivingTime(String nightDrivingTime) {
        this.nightDrivingTime = nightDrivingTime;
    }

    public String getWDFCW() {
        return WDFCW;
    }

    public void setWDFCW(String WDFCW) {
        this.WDFCW = WDFCW;
    }

    public String getWDALDW() {
        return WDALDW;
    }

    public void setWDALDW(String WDALDW) {
        this.WDALDW = WDALDW;
    }
}
