/*
 * Bundles a reward entity and a list of score-send log beans so that both can be passed around as
 * one value.
 */
package com.eltara.mvp.contract.meContract.model;

import com.eltara.mvp.contract.intelligentContract.model.ScoreSendLogsBean;

import java.util.List;

/**
 * 晋升 降级 以及积分日志的意见合并实体
 */

public class DllDateInfors {
    /**
     * Each field is set separately and stays null until its setter is called, and the getters
     * apply no default.
     */
    private AllDate_RewardEntity mAllDate_RewardEntity;
    private List<ScoreSendLogsBean> scoreSendLogsBean;

    public AllDate_RewardEntity getmAllDate_RewardEntity() {
        return mAllDate_RewardEntity;
    }

    public void setmAllDate_RewardEntity(AllDate_RewardEntity mAllDate_RewardEntity) {
        this.mAllDate_RewardEntity = mAllDate_RewardEntity;
    }

    public List<ScoreSendLogsBean> getScoreSendLogsBean() {
        return scoreSendLogsBean;
    }

    public void setScoreSendLogsBean(List<ScoreSendLogsBean> scoreSendLogsBean) {
        this.scoreSendLogsBean = scoreSendLogsBean;
    }
}
