package com.eltara.mvp.contract.homepageContract.model;

import com.mhd.basekit.viewkit.util.Common;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 智能商品：名称、价格、返积分、图片。
 */
public class ShoppingZN implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String goodsImg;
    private String score;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getScore() {
        return score;
    }

    public static ShoppingZN loadFromServerData(JSONObject obj) {
        ShoppingZN shoppingZN = new ShoppingZN();
        shoppingZN.goodsId = Common.getJsonValue(obj, "goodsId");
        shoppingZN.goodsName = Common.getJsonValue(obj, "goodsName");
        shoppingZN.goodsPrice = Common.getJsonValue(obj, "goodsPrice");
        shoppingZN.goodsImg = Common.getJsonValue(obj, "goodsImg");
        shoppingZN.score = Common.getJsonValue(obj, "score");
        return shoppingZN;
    }
}
