/*
 * Flat score record of six string fields, matching JifenEntity.ScoreRecordListBean except that
 * symbol stays a String.
 */
package com.eltara.mvp.contract.meContract.model;

public class JifensEntity {
    /**
     * The creation time is stored as given, with no date parsing.
     */
    private String createtime;
    private String status;
    private String score_name;
    private String origin;
    /**
     * Because symbol is text here, comparing it with the int form in JifenEntity requires
     * converting it first. When unset it is null, not 0.
     */
    private String symbol;
    private String integral;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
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
