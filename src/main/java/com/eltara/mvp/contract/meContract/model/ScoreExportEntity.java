package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * One points-transfer record of the score platform (scoreExportLogs rows).
 */
public class ScoreExportEntity implements Serializable {
    private String score;
    private String createTime;
    private String status;
    private String mobile;

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }
}
