/*
 * Models one goods entry in a collection list, built from a server JSONObject by
 * loadFromServerData and then read through accessors. The factory copies eight string fields using
 * fixed JSON keys through Common.getJsonValue. The selection flag isCheck is not read from the
 * JSON and starts false, so it is client-side state changed only through setCheck or setIsCheck.
 * Those two accessor pairs write the same field, so they always agree.
 */
package com.eltara.mvp.contract.meContract.model;

import com.mhd.basekit.viewkit.util.Common;

import org.json.JSONObject;

public class CollectEntiy {
    private String goodsImg;//商品图片
    private String score;//商品积分 总价
    private String goodsPrice;//商品价格
    private String goodsName;//商品名称
    private String goodsId;//商品id
    private String goodsInventory;//商品数量
    /**
     * Starts false for every object created by loadFromServerData, because the factory never sets
     * it.
     */
    private boolean isCheck;//是否选中
    private String score_type;//0 普通商城 1有线商城
    private String goodsStatus;//1已下架

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getScore_type() {
        return score_type;
    }

    public void setScore_type(String score_type) {
        this.score_type = score_type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The keys are literal strings, separate from the field names, so renaming a field keeps
     * parsing working while changing a key string breaks it. The local named account is simply the
     * new goods entry. What an absent key yields depends on Common.getJsonValue.
     */
    public static CollectEntiy loadFromServerData(JSONObject obj) {
        CollectEntiy account = new CollectEntiy();
        account.goodsId = Common.getJsonValue(obj, "goodsId");
        account.goodsImg = Common.getJsonValue(obj, "goodsImg");
        account.score = Common.getJsonValue(obj, "score");
        account.goodsPrice = Common.getJsonValue(obj, "goodsPrice");
        account.goodsName = Common.getJsonValue(obj, "goodsName");
        account.goodsInventory = Common.getJsonValue(obj, "goodsInventory");
        account.score_type = Common.getJsonValue(obj, "score_type");
        account.goodsStatus = Common.getJsonValue(obj, "goodsStatus");
        return account;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Reads the same flag as isCheck.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
