package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * 数据商品首页：轮播和商品列表。
 */
public class DataGoodsEntity implements Serializable {
    private List<CarouselBean> carousel;
    private List<DataGoodsListBean> dataGoodsList;

    public List<CarouselBean> getCarousel() {
        return carousel;
    }
    public List<DataGoodsListBean> getDataGoodsList() {
        return dataGoodsList;
    }
    public static class CarouselBean extends Market_Entity.CarouselBean {
    }

    public static class DataGoodsListBean implements Serializable {
        private String id;
        private String name;
        private String price;
        private String imgUrl;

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
    }
}
