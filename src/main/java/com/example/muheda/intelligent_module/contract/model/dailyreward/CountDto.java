package com.example.muheda.intelligent_module.contract.model.dailyreward;

import java.io.Serializable;

/**
 * 每月奖励里一台设备的行程统计：统计周期（preStartTime ~ preEndTime）、是否解冻完成
 * （isUnfreezeComplete 0 监测中，1 等待发放）、提示语，以及另外请求回来的行程次数 count。
 */
public class CountDto implements Serializable {
    private String preStartTime;
    private String preEndTime;
    private int isUnfreezeComplete;
    private String remindNotice;
    private String count;

    public String getPreStartTime() {
        return preStartTime;
    }

    public String getPreEndTime() {
        return preEndTime;
    }

    public int getIsUnfreezeComplete() {
        return isUnfreezeComplete;
    }

    public String getRemindNotice() {
        return remindNotice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
