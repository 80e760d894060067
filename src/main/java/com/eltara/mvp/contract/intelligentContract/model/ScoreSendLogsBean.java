/*
 * Holds one score record: a drivingScore string, a sendTime, an int scoreNum, a findFlag with its
 * backPointCount, and an unfreezeId. Apart from toString, all members are plain getters and
 * setters.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class ScoreSendLogsBean  {
    private String drivingScore;
    private String sendTime;
    private int scoreNum;
    /**
     * Stored separately from findFlag, so a value here is kept even when findFlag is not 1.
     * Display code has to check findFlag itself.
     */
    private int backPointCount;//“findFlag”=1是显示，次数
    private int findFlag;
    private String unfreezeId;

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

    public String getUnfreezeId() {
        return unfreezeId;
    }

    public void setUnfreezeId(String unfreezeId) {
        this.unfreezeId = unfreezeId;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public int getBackPointCount() {
        return backPointCount;
    }

    public void setBackPointCount(int backPointCount) {
        this.backPointCount = backPointCount;
    }

    public int getFindFlag() {
        return findFlag;
    }

    public void setFindFlag(int findFlag) {
        this.findFlag = findFlag;
    }

    @Override
    public String toString() {
        // For logging only; the output is not meant to be parsed back. The int scoreNum and
        // backPointCount are wrapped in single quotes while findFlag is not, so scoreNum 5 and
        // findFlag 1 print as scoreNum='5' and findFlag=1. A null drivingScore prints as 'null'.
        // The printed order differs from the declaration order.
        return "ScoreSendLogsBean{" +
                "scoreNum='" + scoreNum + '\'' +
                ", drivingScore='" + drivingScore + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", findFlag=" + findFlag  +
                ", unfreezeId='" + unfreezeId + '\'' +
                ", backPointCount='" + backPointCount + '\'' +
                '}';
    }
}
