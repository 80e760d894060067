package com.example.muheda.mhdsystemkit.sytemUtil;

import android.content.Context;

import com.lljjcoder.citywheel.CityConfig;

/**
 * 省市区三级选择器的统一样式，默认停在北京市东城区。
 */
public class CityPickUtils {

    public static CityConfig init(Context context) {
        return new CityConfig.Builder(context)
                .textSize(18)
                .titleTextColor("#ffffff")
                .textColor("0xFF585858")
                .confirTextColor("#037BFF")
                .cancelTextColor("#037BFF")
                .province("北京市")
                .city("北京市")
                .district("东城区")
                .visibleItemsCount(7)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .itemPadding(5)
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .build();
    }
}
