package com.eltara.entity;

import java.io.Serializable;

/**
 * Driving summary of the IDSW home page (HomepageThread: this week, AvgThread: average), filled by
 * Gson from the "data" object, one field per JSON key.
 */
public class Home implements Serializable {
    private String anomalousChangeRoad;
    private String changeRoad;
    private String days;
    private String driveLength;
    private String driveNightLength;
    private String driveNightTimes;
    private String driveRainLength;
    private String driveTime;
    private String driveTimes;
    private String FCW;
    private String LDW;
    private String speeddownTimes;
    private String speedupTimes;

    public String getAnomalousChangeRoad() {
        return anomalousChangeRoad;
    }

    public String getChangeRoad() {
        return changeRoad;
    }

    public String getDays() {
        return days;
    }

    public String getDriveLength() {
        return driveLength;
    }

    public String getDriveNightLength() {
        return driveNightLength;
    }

    public String getDriveNightTimes() {
        return driveNightTimes;
    }

    public String getDriveRainLength() {
        return driveRainLength;
    }

    public String getDriveTime() {
        return driveTime;
    }

    public String getDriveTimes() {
        return driveTimes;
    }

    public String getFCW() {
        return FCW;
    }

    public String getLDW() {
        return LDW;
    }

    public String getSpeeddownTimes() {
        return speeddownTimes;
    }

    public String getSpeedupTimes() {
        return speedupTimes;
    }
}
