package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务楼层详情（楼层图片、描述、商品）。
 */
public class ServiceFloorItemsEntity implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public DataBean getData() {
        return data;
    }
    public static class DataBean implements Serializable {
        private String img;
        private String descript;
        private List<GoodsListBean> goodsList;

        public String getImg() {
            return img;
        }
        public String getDescript() {
            return descript;
        }
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
        public static class GoodsListBean extends Market_Entity.FloorListBean.GoodsListBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
