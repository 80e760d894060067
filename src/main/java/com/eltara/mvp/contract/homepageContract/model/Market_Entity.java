package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * 市场首页：轮播、推荐商品、补贴商品、服务楼层，及服务专区/诊断开关。
 */
public class Market_Entity implements Serializable {
    private boolean isShowFlag;
    private String isOpenDiagnosisFlag;
    private List<CarouselBean> carousel;
    private List<OptimizeGoodsBean> optimizeGoods;
    private List<IntegralGoodsBean> integralGoods;
    private List<FloorListBean> floorList;

    public boolean isShowFlag() {
        return isShowFlag;
    }

    public String getisOpenDiagnosisFlag() {
        return isOpenDiagnosisFlag;
    }

    public void setisOpenDiagnosisFlag(String isOpenDiagnosisFlag) {
        this.isOpenDiagnosisFlag = isOpenDiagnosisFlag;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public List<OptimizeGoodsBean> getOptimizeGoods() {
        return optimizeGoods;
    }

    public List<IntegralGoodsBean> getIntegralGoods() {
        return integralGoods;
    }

    public List<FloorListBean> getFloorList() {
        return floorList;
    }

    public static class CarouselBean implements Serializable {
        private String ad_url;
        private String ad_tourl;

        public String getAd_url() {
            return ad_url;
        }

        public String getAd_tourl() {
            return ad_tourl;
        }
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

    /**
     * 推荐商品：数据商品的 id、名称、价格、图片，加上返积分。
     */
    public static class OptimizeGoodsBean extends DataGoodsEntity.DataGoodsListBean {
        private List<IntegralBean> integral;

        public List<IntegralBean> getIntegral() {
            return integral;
        }
    }

    public static class IntegralGoodsBean extends OptimizeGoodsBean {
    }

    public static class FloorListBean implements Serializable {
        private int id;
        private String img;
        private List<GoodsListBean> goodsList;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public static class GoodsListBean implements Serializable {
            private String name;
            private String imgUrl;
            private String storePrice;
            private SubsidyDataBean subsidyData;

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getStorePrice() {
                return storePrice;
            }

            public SubsidyDataBean getSubsidyData() {
                return subsidyData;
            }

            public static class SubsidyDataBean extends IntegralBean {
            }
        }
    }
}
