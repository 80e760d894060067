/*
 * Keeps latitude, longitude and locTime in shared mutable static fields.
 */
package com.eltara.mvp.contract.homepageContract.model;

/**
 * @des 经纬度信息
 */
public class CurrentLocation {
    public static double latitude;
    public static double longitude;
    public static long locTime;
}
