package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class PropertyChangeDto implements Serializable {

    public static class ScoreDetailListBean implements Serializable {
            private String create_time;

        public String getCreate_time() {
            return create_time;
        }
        private String grant_source;

        public String getGrant_source() {
            return grant_source;
        }
        private String score_count;

        public String getScore_count() {
            return score_count;
        }
}
    private List<ScoreDetailListBean> scoreDetailList;

    public List<ScoreDetailListBean> getScoreDetailList() {
        return scoreDetailList;
    }
    private String scoreLastWeek;

    public String getScoreLastWeek() {
        return scoreLastWeek;
    }
    private int scoreProportion;

    public int getScoreProportion() {
        return scoreProportion;
    }
    private String scoreThisWeek;

    public String getScoreThisWeek() {
        return scoreThisWeek;
    }
    private String scoreUrl;

    public String getScoreUrl() {
        return scoreUrl;
    }
}
