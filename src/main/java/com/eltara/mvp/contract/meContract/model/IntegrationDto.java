/*
 * Plain holder for four score totals, each kept as a String exactly as set, with nothing tying the
 * four together.
 */
package com.eltara.mvp.contract.meContract.model;

/**
 * 积分总数等
 */

public class IntegrationDto {
    /**
     * None of the values is parsed here, so a caller doing arithmetic must convert them itself and
     * handle null or non-numeric text. Each field is null until its setter runs.
     */
    private String subsidySum;//有线补贴积分总数
    private String totalSubsidyNum;//可用的有线积分数
    private String businessScoreCount;//平台参与积分奖励总数
    private String consumptionScoreCount;//购物消费积分总数

    public String getSubsidySum() {
        return subsidySum;
    }

    public void setSubsidySum(String subsidySum) {
        this.subsidySum = subsidySum;
    }

    public String getTotalSubsidyNum() {
        return totalSubsidyNum;
    }

    public void setTotalSubsidyNum(String totalSubsidyNum) {
        this.totalSubsidyNum = totalSubsidyNum;
    }

    public String getBusinessScoreCount() {
        return businessScoreCount;
    }

    public void setBusinessScoreCount(String businessScoreCount) {
        this.businessScoreCount = businessScoreCount;
    }

    public String getConsumptionScoreCount() {
        return consumptionScoreCount;
    }

    public void setConsumptionScoreCount(String consumptionScoreCount) {
        this.consumptionScoreCount = consumptionScoreCount;
    }
}
