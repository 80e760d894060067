/*
 * Holds one device's score-unfreeze summary: the device identity and main-device flag, details of
 * the most recent unfreeze, and running totals. Every field is a String with a plain getter and
 * setter, so no value is checked, parsed or derived from another here. For example,
 * unfreezeTotalNum is not computed from lastUnfreezeScore.
 */
package com.eltara.mvp.contract.meContract.model;

public class JiFen2Entity {
    private String device_name;//设备名称
    private String code;//设备code
    /**
     * Stored as text, not as a boolean, so any reading of it as a flag happens outside this class.
     */
    private String is_main_device;//是否主设备
    /**
     * The last-unfreeze fields describe a single event but are set independently, so nothing keeps
     * them consistent with each other or with the totals below.
     */
    private String lastUnfreezeScore;//解冻积分//分
    private String lastUnfreezeScoreType;//积分类型


    private String lastUnfreezeNum;//第N次解冻

    /**
     * The count and amount totals are separate strings, and this class does not check that the
     * number of unfreezes done stays within the total count.
     */
    private String unfreezeTotalCount;//积分解冻总次数
    private String unfreezeTotalNum;//当前解冻了多少
    private String unfreezeCount;//冻结记录
    private String lastUnfreezeScoreLevel;//最后积分级别
    private String lastUnfreezeDate;//最后解冻日期

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIs_main_device() {
        return is_main_device;
    }

    public void setIs_main_device(String is_main_device) {
        this.is_main_device = is_main_device;
    }

    public String getLastUnfreezeScore() {
        return lastUnfreezeScore;
    }

    public void setLastUnfreezeScore(String lastUnfreezeScore) {
        this.lastUnfreezeScore = lastUnfreezeScore;
    }

    public String getLastUnfreezeScoreType() {
        return lastUnfreezeScoreType;
    }

    public void setLastUnfreezeScoreType(String lastUnfreezeScoreType) {
        this.lastUnfreezeScoreType = lastUnfreezeScoreType;
    }

    public String getLastUnfreezeNum() {
        return lastUnfreezeNum;
    }

    public void setLastUnfreezeNum(String lastUnfreezeNum) {
        this.lastUnfreezeNum = lastUnfreezeNum;
    }

    public String getUnfreezeTotalCount() {
        return unfreezeTotalCount;
    }

    public void setUnfreezeTotalCount(String unfreezeTotalCount) {
        this.unfreezeTotalCount = unfreezeTotalCount;
    }

    public String getUnfreezeTotalNum() {
        return unfreezeTotalNum;
    }

    public void setUnfreezeTotalNum(String unfreezeTotalNum) {
        this.unfreezeTotalNum = unfreezeTotalNum;
    }

    public String getUnfreezeCount() {
        return unfreezeCount;
    }

    public void setUnfreezeCount(String unfreezeCount) {
        this.unfreezeCount = unfreezeCount;
    }

    public String getLastUnfreezeScoreLevel() {
        return lastUnfreezeScoreLevel;
    }

    public void setLastUnfreezeScoreLevel(String lastUnfreezeScoreLevel) {
        this.lastUnfreezeScoreLevel = lastUnfreezeScoreLevel;
    }

    public String getLastUnfreezeDate() {
        return lastUnfreezeDate;
    }

    public void setLastUnfreezeDate(String lastUnfreezeDate) {
        this.lastUnfreezeDate = lastUnfreezeDate;
    }
}
