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
        private String scoreCount;

        public String getScoreCount() {
            return scoreCount;
        }
}
    private List<AllRankListBean> allRankList;

    public List<AllRankListBean> getAllRankList() {
        return allRankList;
    }
    private List<ConsumptionListBean> consumptionList;

    public List<ConsumptionListBean> getConsumptionList() {
        return consumptionList;
    }
    private CurrentRankBean currentRank;

    public CurrentRankBean getCurrentRank() {
        return currentRank;
    }

    public static class CurrentRankBean implements Serializable {
        private String rank;
        private String scoreCount;
        private String userName;
        private String userPic;

        public String getRank() {
            return rank;
        }

        public String getScoreCount() {
            return scoreCount;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }
    }
}
