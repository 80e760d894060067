/*
 * Holds one driving evaluation record: a carNo string, fifteen int fields (vsmId, modelType,
 * securityScore and twelve event counts), a conclusion string, a createDate string and five
 * Object-typed fields. There are only getters and setters. Int fields default to 0, so a count of
 * 0 cannot be told apart from a count that was never sent, while String and Object fields default
 * to null.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class SesameEntity {
    private String carNo;
    /**
     * The vsmId accessors come before the field's declaration. Java lets instance members refer to
     * fields declared later in the class body, so this ordering changes nothing.
     */
    public int getVsmId() {
        return vsmId;
    }

    public void setVsmId(int vsmId) {
        this.vsmId = vsmId;
    }

    private int vsmId;
    private int modelType;
    /**
     * securityScore is an int with no range check here, so any value, including a negative one, is
     * stored as given.
     */
    private int securityScore;
    private String conclusion;
    private int irrLaneChanging;
    private int sharpAccelerate;
    private int sharpSlowdown;
    /**
     * vehicleAheadWarning1 and vehicleAheadWarning2 are independent counters. This class does not
     * relate or total them, so any combined figure is up to the caller.
     */
    private int vehicleAheadWarning1;
    private int vehicleAheadWarning2;
    /**
     * danSharpAccelerate pairs in name with sharpAccelerate, and danOvertaking with overtaking.
     * Each is stored separately, and nothing here makes one a subset of the other.
     */
    private int danSharpAccelerate;
    private int danOvertaking;
    private int quickTurn;
    private int noFocusDriving;
    private int fatigueDriving;
    private int linePressingDriving;
    private int overtaking;
    /**
     * createDate is a String while startTime and endTime are Object, so date handling differs:
     * createDate can be parsed directly, but the other two need a type check first.
     */
    private String createDate;
    /**
     * These five fields are declared as Object, so their runtime type depends on what fills them.
     * Check with instanceof before casting, because a wrong cast throws ClassCastException, and an
     * absent value is null.
     */
    private Object cpName;
    private Object startTime;
    private Object endTime;
    /**
     * carNos is stored separately from the String carNo above. Nothing here keeps the two
     * consistent.
     */
    private Object carNos;
    private Object securitName;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getSecurityScore() {
        return securityScore;
    }

    public void setSecurityScore(int securityScore) {
        this.securityScore = securityScore;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public int getIrrLaneChanging() {
        return irrLaneChanging;
    }

    public void setIrrLaneChanging(int irrLaneChanging) {
        this.irrLaneChanging = irrLaneChanging;
    }

    public int getSharpAccelerate() {
        return sharpAccelerate;
    }

    public void setSharpAccelerate(int sharpAccelerate) {
        this.sharpAccelerate = sharpAccelerate;
    }

    public int getSharpSlowdown() {
        return sharpSlowdown;
    }

    public void setSharpSlowdown(int sharpSlowdown) {
        this.sharpSlowdown = sharpSlowdown;
    }

    public int getVehicleAheadWarning1() {
        return vehicleAheadWarning1;
    }

    public void setVehicleAheadWarning1(int vehicleAheadWarning1) {
        this.vehicleAheadWarning1 = vehicleAheadWarning1;
    }

    public int getVehicleAheadWarning2() {
        return vehicleAheadWarning2;
    }

    public void setVehicleAheadWarning2(int vehicleAheadWarning2) {
        this.vehicleAheadWarning2 = vehicleAheadWarning2;
    }

    public int getDanSharpAccelerate() {
        return danSharpAccelerate;
    }

    public void setDanSharpAccelerate(int danSharpAccelerate) {
        this.danSharpAccelerate = danSharpAccelerate;
    }

    public int getDanOvertaking() {
        return danOvertaking;
    }

    public void setDanOvertaking(int danOvertaking) {
        this.danOvertaking = danOvertaking;
    }

    public int getQuickTurn() {
        return quickTurn;
    }

    public void setQuickTurn(int quickTurn) {
        this.quickTurn = quickTurn;
    }

    public int getNoFocusDriving() {
        return noFocusDriving;
    }

    public void setNoFocusDriving(int noFocusDriving) {
        this.noFocusDriving = noFocusDriving;
    }

    public int getFatigueDriving() {
        return fatigueDriving;
    }

    public void setFatigueDriving(int fatigueDriving) {
        this.fatigueDriving = fatigueDriving;
    }

    public int getLinePressingDriving() {
        return linePressingDriving;
    }

    public void setLinePressingDriving(int linePressingDriving) {
        this.linePressingDriving = linePressingDriving;
    }

    public int getOvertaking() {
        return overtaking;
    }

    public void setOvertaking(int overtaking) {
        this.overtaking = overtaking;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getCpName() {
        return cpName;
    }

    public void setCpName(Object cpName) {
        this.cpName = cpName;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getCarNos() {
        return carNos;
    }

    public void setCarNos(Object carNos) {
        this.carNos = carNos;
    }

    public Object getSecuritName() {
        return securitName;
    }

    public void setSecuritName(Object securitName) {
        this.securitName = securitName;
    }
}
