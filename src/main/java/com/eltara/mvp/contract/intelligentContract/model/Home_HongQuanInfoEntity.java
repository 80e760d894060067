/*
 * Carries twelve driving statistics, all as strings, each with a getter and setter and no other
 * behaviour. Counts, mileages, oilSpent and drivenTimeLen are all text, so sums, comparisons or
 * charts must parse them first and handle null for any value never set. Accessors are not declared
 * in field order, which has no effect at runtime.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class Home_HongQuanInfoEntity {
    private String oilSpent ;
    /**
     * turnWithoutLampCount is stored apart from the left and right counts below. Nothing here
     * keeps it equal to their sum, so a caller must not assume that relation or recompute one from
     * the others.
     */
    private String turnWithoutLampCount ;
    private String turnLeftWithoutLampCount ;
    /**
     * seriousOverSpeedCount and overSpeedCount are independent strings. The class enforces no
     * ordering between them, so the serious count may exceed the plain one if the source sends it
     * that way.
     */
    private String seriousOverSpeedCount ;
    /**
     * No unit is fixed here for drivenTimeLen. It is whatever text fills the object, so formatting
     * code must know the source's unit.
     */
    private String drivenTimeLen ;
    private String speedUpCount ;
    private String turnRightWithoutLampCount ;
    private String sharpTurnCount ;
    private String brakeCount ;
    private String overSpeedCount ;
    /**
     * nightDrivingMileage is not checked against drivingMileage. A night figure larger than the
     * total is stored as given, so a ratio such as night over total may exceed 1.
     */
    private String nightDrivingMileage ;
    private String drivingMileage ;

    public String getOilSpent() {
        return oilSpent;
    }

    public void setOilSpent(String oilSpent) {
        this.oilSpent = oilSpent;
    }

    public String getNightDrivingMileage() {
        return nightDrivingMileage;
    }

    public void setNightDrivingMileage(String nightDrivingMileage) {
        this.nightDrivingMileage = nightDrivingMileage;
    }

    public String getOverSpeedCount() {
        return overSpeedCount;
    }

    public void setOverSpeedCount(String overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
    }

    public String getBrakeCount() {
        return brakeCount;
    }

    public void setBrakeCount(String brakeCount) {
        this.brakeCount = brakeCount;
    }

    public String getSharpTurnCount() {
        return sharpTurnCount;
    }

    public void setSharpTurnCount(String sharpTurnCount) {
        this.sharpTurnCount = sharpTurnCount;
    }

    public String getTurnRightWithoutLampCount() {
        return turnRightWithoutLampCount;
    }

    public void setTurnRightWithoutLampCount(String turnRightWithoutLampCount) {
        this.turnRightWithoutLampCount = turnRightWithoutLampCount;
    }

    public String getSpeedUpCount() {
        return speedUpCount;
    }

    public void setSpeedUpCount(String speedUpCount) {
        this.speedUpCount = speedUpCount;
    }

    public String getDrivenTimeLen() {
        return drivenTimeLen;
    }

    public void setDrivenTimeLen(String drivenTimeLen) {
        this.drivenTimeLen = drivenTimeLen;
    }

    public String getSeriousOverSpeedCount() {
        return seriousOverSpeedCount;
    }

    public void setSeriousOverSpeedCount(String seriousOverSpeedCount) {
        this.seriousOverSpeedCount = seriousOverSpeedCount;
    }

    public String getTurnLeftWithoutLampCount() {
        return turnLeftWithoutLampCount;
    }

    public void setTurnLeftWithoutLampCount(String turnLeftWithoutLampCount) {
        this.turnLeftWithoutLampCount = turnLeftWithoutLampCount;
    }

    public String getTurnWithoutLampCount() {
        return turnWithoutLampCount;
    }

    public void setTurnWithoutLampCount(String turnWithoutLampCount) {
        this.turnWithoutLampCount = turnWithoutLampCount;
    }

    public String getDrivingMileage() {
        return drivingMileage;
    }

    public void setDrivingMileage(String drivingMileage) {
        this.drivingMileage = drivingMileage;
    }
}
