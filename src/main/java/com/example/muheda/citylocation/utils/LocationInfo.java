package com.example.muheda.citylocation.utils;

/**
 * 当前使用的位置（lat / lng / areaName，选城市后会改）和定位得到的位置（conLat / conLng / conAreaName）。
 * 都是字符串；还没有定位时为空串。
 */
public class LocationInfo {

    public static String lat = "";
    public static String lng = "";
    public static String areaName = "";

    public static String conLat = "";
    public static String conLng = "";
    public static String conAreaName = "";
}
