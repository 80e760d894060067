/*
 * Abstract TagDto that carries one DailyRewardDto.DataBean together with a type string, an int
 * reward type, a boolean flag and an old-order string. The single constructor sets all five at
 * once, so every subclass must pass them through super. Each value can later be replaced with its
 * setter. It adds no tag logic of its own.
 */
package com.example.muheda.intelligent_module.contract.model.dailyreward;

import com.mhd.basekit.config.TagDto;

public abstract  class DataTagDto extends TagDto {
    private String type;
    private boolean relatedIdAndOldOrderIsNull;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    private int rewardType;
    private DailyRewardDto.DataBean dataBean;

    public String getOldOrder() {
        return oldOrder;
    }

    public void setOldOrder(String oldOrder) {
        this.oldOrder = oldOrder;
    }

    private String oldOrder;


    //第一个参数为DailyRewardDto的内部类DataBean
    public DataTagDto(DailyRewardDto.DataBean dataBean, String type, int rewardType, boolean relatedIdAndOldOrderIsNull, String oldOrder) {
        // Stores the arguments as given, with no null or range checks, so dataBean and both
        // strings may be null.
        this.dataBean = dataBean;
        this.type = type;
        this.rewardType = rewardType;
        this.relatedIdAndOldOrderIsNull = relatedIdAndOldOrderIsNull;
        this.oldOrder = oldOrder;
    }

    public DailyRewardDto.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DailyRewardDto.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRelatedIdAndOldOrderIsNull() {
        return relatedIdAndOldOrderIsNull;
    }

    public void setRelatedIdAndOldOrderIsNull(boolean relatedIdAndOldOrderIsNull) {
        this.relatedIdAndOldOrderIsNull = relatedIdAndOldOrderIsNull;
    }
}
