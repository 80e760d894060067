package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;

/**
 * /gold/sumGoldAndMedal.html 的回复：可兑换的点券与奖励数。
 */
public class RewardNumber implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int countGold;
        private int countMedal;
        private int expireGold;
        private int expireMedal;

        public int getCountGold() {
            return countGold;
        }

        public int getCountMedal() {
            return countMedal;
        }

        public int getExpireGold() {
            return expireGold;
        }

        public int getExpireMedal() {
            return expireMedal;
        }
    }
}
