package com.eltara.mvp.contract.intelligentContract.model;

/**
 * 点（勋章）详情（U /gold/getGoldDetail.html?id=）：code 与 data。
 */
public class MedalDetailEntity {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String number;
        private int mark;
        private String receiveTime;
        /** 是否可兑换状态 0:可兑换 1：已兑换 2：过期，3即将过期 */
        private int status;
        private String transferTime;

        public String getNumber() {
            return number;
        }

        public int getMark() {
            return mark;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTransferTime() {
            return transferTime;
        }
    }
}
