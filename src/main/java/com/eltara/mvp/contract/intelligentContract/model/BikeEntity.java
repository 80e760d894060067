package com.eltara.mvp.contract.intelligentContract.model;

/**
 * 骑行环保（U /riding/getRidingLogs.html 的 data）：累计骑行里程与是否弹出奖励框（"1" 弹出）。
 */
public class BikeEntity {
    private String mileage;
    private String isPopup;

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(String isPopup) {
        this.isPopup = isPopup;
    }
}
