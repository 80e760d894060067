/*
 * Wraps a total score together with a list of score records; each record carries its creation
 * time, status, name, origin, integral amount and an int symbol. The sample in the nested class
 * shows example values. The total is a separate string and is not summed from the list here.
 */
package com.eltara.mvp.contract.meContract.model;

import java.util.List;

public class JifenEntity {

    private String totalScoreNum;
    private List<ScoreRecordListBean> scoreRecordList;

    public String getTotalScoreNum() {
        return totalScoreNum;
    }

    public void setTotalScoreNum(String totalScoreNum) {
        this.totalScoreNum = totalScoreNum;
    }

    public List<ScoreRecordListBean> getScoreRecordList() {
        return scoreRecordList;
    }

    public void setScoreRecordList(List<ScoreRecordListBean> scoreRecordList) {
        this.scoreRecordList = scoreRecordList;
    }

    /**
     * Has the same fields as JifensEntity, except that symbol is an int here rather than a String.
     */
    public static class ScoreRecordListBean {
        /**
         * status : 1
         * score_name : 关注有礼
         * origin : BUSINESS
         * symbol : 1
         * integral : 1
         */

        private String createtime;
        private String status;
        private String score_name;
        private String origin;
        private String integral;
        /**
         * When unset, symbol reads 0 rather than null, so a missing value cannot be told apart
         * from an explicit 0.
         */
        private int symbol;

        /**
         * Explicit no-argument constructor that leaves every field at its default.
         */
        public ScoreRecordListBean() {

        }



        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getSymbol() {
            return symbol;
        }

        public void setSymbol(int symbol) {
            this.symbol = symbol;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getScore_name() {
            return score_name;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
