package com.eltara.mvp.contract.intelligentContract.model;

/**
 * 点券详情（U /wpackage/getMedalDetail.html?id=）：code 与 data。
 */
public class GoldDetailEntity {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goldNum;
        private String insertTime;
        private String transferTime;

        public String getGoldNum() {
            return goldNum;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public String getTransferTime() {
            return transferTime;
        }
    }
}
