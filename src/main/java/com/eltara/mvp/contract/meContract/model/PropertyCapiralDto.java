package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class PropertyCapiralDto implements Serializable {

    public static class AllRankListBean implements Serializable {
            private String rank;

        public String getRank() {
            return rank;
        }
        private String scoreCount;

        public String getScoreCount() {
            return scoreCount;
        }
        private String userName;

        public String getUserName() {
            return userName;
        }
        private String userPic;

        public String getUserPic() {
            return userPic;
        }
}

    public static class ConsumptionListBean implements Serializable {
            private int id;

        public int getId() {
            return id;
        }
}
    private List<AllRankListBean> allRankList;

    public List<AllRankListBean> getAllRankList() {
        return allRankList;
    }
    private List<Object> consumptionList;

    public List<Object> getConsumptionList() {
        return consumptionList;
    }
    private CurrentRankBean currentRank;

    public CurrentRankBean getCurrentRank() {
        return currentRank;
    }

    public static class CurrentRankBean implements Serializable {
    }
}
