/*
 * Carries step, healthKL, limit and gold values as primitives plus a popup state, with getters and
 * setters only. Primitives default to 0 or 0.0, so an unfilled object reads as zeros rather than
 * null.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class RunStepsDto {
    private int goldType;
    private int healthStepNum;
    private double healthKL;
    /**
     * stepsLimit and healthStepNum are never compared here, so a step count above the limit is
     * stored as given.
     */
    private int stepsLimit;
    private int receiveGold;
    /**
     * Kept as an int, not a boolean, so values other than those listed are accepted without error.
     */
    private int is_popup; //健康谷瑞 状态 0:未弹框，1:已弹框


    public int getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(int is_popup) {
        this.is_popup = is_popup;
    }

    public double getHealthKL() {
        return healthKL;
    }

    public void setHealthKL(double healthKL) {
        this.healthKL = healthKL;
    }

    public int getReceiveGold() {
        return receiveGold;
    }

    public void setReceiveGold(int receiveGold) {
        this.receiveGold = receiveGold;
    }

    public int getStepsLimit() {
        return stepsLimit;
    }

    public void setStepsLimit(int stepsLimit) {
        this.stepsLimit = stepsLimit;
    }

    public int getHealthStepNum() {
        return healthStepNum;
    }

    public void setHealthStepNum(int healthStepNum) {
        this.healthStepNum = healthStepNum;
    }


    public int getGoldType() {
        return goldType;
    }

    public void setGoldType(int goldType) {
        this.goldType = goldType;
    }
}
