/*
 * Holds one card or coupon entry: a name, time and in-memory Bitmap set through the three-argument
 * constructor, plus a separate group of service-type fields that are filled only through setters.
 * The two groups are independent, and nothing in the class links name to serviceTypeName or
 * derives one from the other. Counts and flags are all kept as strings, so reading them as numbers
 * or booleans is left to the caller.
 */
package com.eltara.mvp.contract.meContract.model;

import android.graphics.Bitmap;

public class CardEntity {
    private String name;//优惠券名字
    private String time;//优惠券时间
    /**
     * The Bitmap is held by reference, so the entity keeps the image in memory for as long as the
     * entity itself is reachable.
     */
    private Bitmap bitmap;//优惠券图片

    private String serviceTypeName;//服务名称
    private String serviceTypeIsFree;//是否免费
    private String serviceTypeID;//卡卷ID
    private String serviceTypeSurplusNumber;//可用次数(优惠券数量)
    private String select_count;//规则的次数（是否显示）
    private String serviceTypePic;

    /**
     * Leaves every field null, including the Bitmap.
     */
    public CardEntity() {
    }

    public CardEntity(String name, String time, Bitmap bitmap) {
        this.name = name;
        this.time = time;
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getServiceTypeIsFree() {
        return serviceTypeIsFree;
    }

    public String getSelect_count() {
        return select_count;
    }

    public void setSelect_count(String select_count) {
        this.select_count = select_count;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    /**
     * Returns the same String as getServiceTypeIsFree despite the is-prefix, with no conversion to
     * boolean.
     */
    public String isServiceTypeIsFree() {
        return serviceTypeIsFree;
    }

    public void setServiceTypeIsFree(String serviceTypeIsFree) {
        this.serviceTypeIsFree = serviceTypeIsFree;
    }

    public String getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(String serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getServiceTypeSurplusNumber() {
        return serviceTypeSurplusNumber;
    }

    public void setServiceTypeSurplusNumber(String serviceTypeSurplusNumber) {
        this.serviceTypeSurplusNumber = serviceTypeSurplusNumber;
    }

    public String getServiceTypePic() {
        return serviceTypePic;
    }

    public void setServiceTypePic(String serviceTypePic) {
        this.serviceTypePic = serviceTypePic;
    }
}
