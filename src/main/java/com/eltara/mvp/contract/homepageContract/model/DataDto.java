package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;

/**
 * 数据商品。
 */
public class DataDto implements Serializable {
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
