// Stand-in for the customised CityPickerView (com.lljjcoder.citywheel.CityConfig), written from the app's
// calls: the picker's settings, made with CityConfig.Builder(context)...build().
package com.lljjcoder.citywheel;

import android.content.Context;

public class CityConfig {

    public enum CityInfoType {
        BASE, DETAIL
    }

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    final Context context;
    final int textSize;
    final String titleTextColor;
    final String textColor;
    final String confirTextColor;
    final String cancelTextColor;
    final String defaultProvinceName;
    final String defaultCityName;
    final String defaultDistrict;
    final int visibleItems;
    final boolean isProvinceCyclic;
    final boolean isCityCyclic;
    final boolean isDistrictCyclic;
    final int itemPadding;
    final CityInfoType cityInfoType;
    final WheelType wheelType;

    private CityConfig(Builder b) {
        context = b.context;
        textSize = b.textSize;
        titleTextColor = b.titleTextColor;
        textColor = b.textColor;
        confirTextColor = b.confirTextColor;
        cancelTextColor = b.cancelTextColor;
        defaultProvinceName = b.province;
        defaultCityName = b.city;
        defaultDistrict = b.district;
        visibleItems = b.visibleItems;
        isProvinceCyclic = b.provinceCyclic;
        isCityCyclic = b.cityCyclic;
        isDistrictCyclic = b.districtCyclic;
        itemPadding = b.itemPadding;
        cityInfoType = b.cityInfoType;
        wheelType = b.wheelType;
    }

    public Context getContext() {
        return context;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String titleTextColor = "#000000";
        private String textColor = "#585858";
        private String confirTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int visibleItems = 5;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;
        private CityInfoType cityInfoType = CityInfoType.BASE;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder textColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder confirTextColor(String confirTextColor) {
            this.confirTextColor = confirTextColor;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        public Builder setCityInfoType(CityInfoType cityInfoType) {
            this.cityInfoType = cityInfoType;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
