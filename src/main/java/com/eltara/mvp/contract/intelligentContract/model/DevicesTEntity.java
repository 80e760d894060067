/*
 * Holds one driving-behaviour record of seventeen fields, every one typed String, including
 * counts, a score, a duration and a length. Nothing converts them, so callers that add, compare or
 * chart the counts must parse them first. A field never set reads as null rather than 0. The
 * accessor pairs follow their own order, not the order of the fields.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class DevicesTEntity {

    /**
     * time : 2018-04-16
     * id : 166189
     * speedUp : 0
     * sharpTurn : 0
     * speedDown : 0
     * score : 0
     * oneWarning : 0
     * driveTime : 00:00
     * driveLength : 0
     * twoWarning : 0
     * tiredDrive : 0
     * unMindDrive : 0
     * overTakeTimes : 0
     * laneShift : 0
     * danusOverTake : 0
     * anormalRode : 0
     * dangerousSpeedUp : 0
     */


    private String time;
    /**
     * Kept as a String although the sample is numeric, so the id passes through exactly as
     * received, with no numeric range limit.
     */
    private String id;
    /**
     * speedUp, sharpTurn, speedDown and the other event counts below are text such as "0";
     * Integer.parseInt throws NumberFormatException on null or non-digit input, so guard before
     * converting.
     */
    private String speedUp;
    private String sharpTurn;
    private String speedDown;
    /**
     * Compare scores only after parsing: as Strings, "100".compareTo("99") is negative, so text
     * order ranks 100 below 99.
     */
    private String score;
    private String oneWarning;
    /**
     * Colon-separated like the sample 00:00, so it cannot be read with a plain number parse; split
     * on the colon first.
     */
    private String driveTime;
    /**
     * driveLength is a String too, with no unit recorded in this class.
     */
    private String driveLength;
    private String twoWarning;
    private String tiredDrive;
    private String unMindDrive;
    private String overTakeTimes;
    private String laneShift;
    private String danusOverTake;
    private String anormalRode;
    private String dangerousSpeedUp;

    /**
     * Accessor pairs start with the later fields; each getter returns its field and each setter
     * overwrites it with no check.
     */
    public String getTiredDrive() {
        return tiredDrive;
    }

    public void setTiredDrive(String tiredDrive) {
        this.tiredDrive = tiredDrive;
    }

    public String getDanusOverTake() {
        return danusOverTake;
    }

    public void setDanusOverTake(String danusOverTake) {
        this.danusOverTake = danusOverTake;
    }

    public String getAnormalRode() {
        return anormalRode;
    }

    public void setAnormalRode(String anormalRode) {
        this.anormalRode = anormalRode;
    }

    public String getDangerousSpeedUp() {
        return dangerousSpeedUp;
    }

    public void setDangerousSpeedUp(String dangerousSpeedUp) {
        this.dangerousSpeedUp = dangerousSpeedUp;
    }

    public String getUnMindDrive() {
        return unMindDrive;
    }

    public void setUnMindDrive(String unMindDrive) {
        this.unMindDrive = unMindDrive;
    }


    public String getOverTakeTimes() {
        return overTakeTimes;
    }

    public void setOverTakeTimes(String overTakeTimes) {
        this.overTakeTimes = overTakeTimes;
    }

    public String getLaneShift() {
        return laneShift;
    }

    public void setLaneShift(String laneShift) {
        this.laneShift = laneShift;
    }

    /**
     * id, like every other value here, can be null until setId runs.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(String speedUp) {
        this.speedUp = speedUp;
    }

    public String getSharpTurn() {
        return sharpTurn;
    }

    public void setSharpTurn(String sharpTurn) {
        this.sharpTurn = sharpTurn;
    }

    public String getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(String speedDown) {
        this.speedDown = speedDown;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOneWarning() {
        return oneWarning;
    }

    public void setOneWarning(String oneWarning) {
        this.oneWarning = oneWarning;
    }


    public String getDriveLength() {
        return driveLength;
    }

    public void setDriveLength(String driveLength) {
        this.driveLength = driveLength;
    }

    public String getTwoWarning() {
        return twoWarning;
    }

    public void setTwoWarning(String twoWarning) {
        this.twoWarning = twoWarning;
    }

    /**
     * Returns the stored colon-form text unchanged; no conversion to minutes happens here.
     */
    public String getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(String driveTime) {
        this.driveTime = driveTime;
    }
}
