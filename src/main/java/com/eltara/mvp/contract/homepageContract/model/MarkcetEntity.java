package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分/补贴商品。
 */
public class MarkcetEntity implements Serializable {
    private String id;
    private String name;
    private String price;
    private String imgUrl;
    private List<IntegralBean> integral;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getPrice() {
        return price;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public List<IntegralBean> getIntegral() {
        return integral;
    }
    public static class IntegralBean implements Serializable {
        private String score;
        private String scoreNum;

        public String getScore() {
            return score;
        }
        public String getScoreNum() {
            return scoreNum;
        }
    }
}
