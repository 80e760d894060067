package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;

/**
 * One points-import record of the score platform (scoreImportLogs / logMap rows).
 */
public class ScoreProduceEntity implements Serializable {
    private String score;
    private String createTime;
    private String remark;

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }
}
