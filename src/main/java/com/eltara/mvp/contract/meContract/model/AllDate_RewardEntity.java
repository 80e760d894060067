/*
 * Holds one reward summary as data with no behaviour of its own: unfreeze counts and amounts, time
 * ranges, device details, flags and a list of ScoreSendLogsBean entries. Most values are Strings,
 * so any arithmetic or date handling happens in the code that reads them. newOrderFlag,
 * isMainDevice, isUnfreezeComplete and hardware are ints and default to 0. No constructor or
 * factory fills the fields, so values arrive only through the setters or through code that
 * populates the object by its field names. IAllDateRewardContract.Presenter.getData takes this
 * type as input.
 */
package com.eltara.mvp.contract.meContract.model;

import java.util.List;

public class AllDate_RewardEntity {

    /**
     * The time strings (lastUnfreezeTime, endTime, startTime and the two pre fields) are kept in
     * whatever format they arrive in, because this class does no parsing.
     */
    private String lastUnfreezeTime;
    /**
     * Counts and amounts are strings as well, so an absent value is null rather than 0; count is
     * the one exception.
     */
    private String unfreezeNum;
    private String totalUnfreezeNum;
    private String endTime;
    private String unfreezeCount;
    private String startTime;
    private String unfrozenNum ;
    /**
     * Null until setScoreSendLogs is called, and the getter returns the same list reference rather
     * than a copy, so a caller that modifies the list changes this object.
     */
    private List<ScoreSendLogsBean> scoreSendLogs;
    /**
     * The four int fields are 0 when never set, so a value of 0 cannot be told apart from a
     * missing value.
     */
    private int newOrderFlag;
    private String lastUnfreezeTimeAbbreviation;
    private String deviceName;
    private int isMainDevice;
    private String preEndTime;
    private String preStartTime;
    private int isUnfreezeComplete;
    private String totalUnfreezeCount;
    private String remindNotice;
    private String driveRecorder;
    private int hardware;
    /**
     * The only field with an initial value: it reads "0" until setCount replaces it, while the
     * other strings start null.
     */
    private String count = "0";

    public String getSubsidyTotalQuota() {
        return subsidyTotalQuota;
    }

    public void setSubsidyTotalQuota(String subsidyTotalQuota) {
        this.subsidyTotalQuota = subsidyTotalQuota;
    }

    private String subsidyTotalQuota;//累计补贴额

    public String getTotalUnfreezeCount() {
        return totalUnfreezeCount;
    }

    public void setTotalUnfreezeCount(String totalUnfreezeCount) {
        this.totalUnfreezeCount = totalUnfreezeCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLastUnfreezeTimeAbbreviation() {
        return lastUnfreezeTimeAbbreviation;
    }

    public void setLastUnfreezeTimeAbbreviation(String lastUnfreezeTimeAbbreviation) {
        this.lastUnfreezeTimeAbbreviation = lastUnfreezeTimeAbbreviation;
    }


    public String getLastUnfreezeTime() {
        return lastUnfreezeTime;
    }

    public void setLastUnfreezeTime(String lastUnfreezeTime) {
        this.lastUnfreezeTime = lastUnfreezeTime;
    }

    public int getNewOrderFlag() {
        return newOrderFlag;
    }

    public void setNewOrderFlag(int newOrderFlag) {
        this.newOrderFlag = newOrderFlag;
    }


    public String getUnfrozenNum() {
        return unfrozenNum;
    }

    public void setUnfrozenNum(String unfrozenNum) {
        this.unfrozenNum = unfrozenNum;
    }



    public String getUnfreezeCount() {
        return unfreezeCount;
    }

    public void setUnfreezeCount(String unfreezeCount) {
        this.unfreezeCount = unfreezeCount;
    }


    public String getTotalUnfreezeNum() {
        return totalUnfreezeNum;
    }

    public void setTotalUnfreezeNum(String totalUnfreezeNum) {
        this.totalUnfreezeNum = totalUnfreezeNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getUnfreezeNum() {
        return unfreezeNum;
    }

    public void setUnfreezeNum(String unfreezeNum) {
        this.unfreezeNum = unfreezeNum;
    }

    public List<ScoreSendLogsBean> getScoreSendLogs() {
        return scoreSendLogs;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here;
     * passing null clears the logs.
     */
    public void setScoreSendLogs(List<ScoreSendLogsBean> scoreSendLogs) {
        this.scoreSendLogs = scoreSendLogs;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getIsMainDevice() {
        return isMainDevice;
    }

    public void setIsMainDevice(int isMainDevice) {
        this.isMainDevice = isMainDevice;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    public void setPreStartTime(String preStartTime) {
        this.preStartTime = preStartTime;
    }




    public String getPreEndTime() {
        return preEndTime;
    }

    public void setPreEndTime(String preEndTime) {
        this.preEndTime = preEndTime;
    }



    public int getIsUnfreezeComplete() {
        return isUnfreezeComplete;
    }

    public void setIsUnfreezeComplete(int isUnfreezeComplete) {
        this.isUnfreezeComplete = isUnfreezeComplete;
    }

    public String getRemindNotice() {
        return remindNotice;
    }

    public void setRemindNotice(String remindNotice) {
        this.remindNotice = remindNotice;
    }

    public String getDriveRecorder() {
        return driveRecorder;
    }

    public void setDriveRecorder(String driveRecorder) {
        this.driveRecorder = driveRecorder;
    }

    public int getHardware() {
        return hardware;
    }

    public void setHardware(int hardware) {
        this.hardware = hardware;
    }

    public String getCount() {
        return count;
    }

    /**
     * Accepts null, which replaces the "0" default.
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Describes one entry of the scoreSendLogs list; all four values are strings with no parsing.
     * The class is static, so it can be created without an enclosing AllDate_RewardEntity.
     */
    public static class ScoreSendLogsBean {

        private String scoreNum;
        private String drivingScore;
        private String sendTime;
        private String deductionCount;

        public String getDeductionCount() {
            return deductionCount;
        }

        public void setDeductionCount(String deductionCount) {
            this.deductionCount = deductionCount;
        }

        public String getScoreNum() {
            return scoreNum;
        }

        public void setScoreNum(String scoreNum) {
            this.scoreNum = scoreNum;
        }

        public String getDrivingScore() {
            return drivingScore;
        }

        public void setDrivingScore(String drivingScore) {
            this.drivingScore = drivingScore;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
