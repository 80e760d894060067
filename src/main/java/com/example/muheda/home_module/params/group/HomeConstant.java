/*
 * Keeps one public static array of request parameter key names per home-screen call; the arrays
 * are not final, so any reassignment or element write is seen by every user.
 */
package com.example.muheda.home_module.params.group;

public class HomeConstant {//首页接口

    public static String[] home = {"type", "newVersion", "lat", "lng","areaName"};

    public static String[] searchGood = {"pageNum", "pageSize","lat", "lng", "areaName", "searchContent"};

    public static String[] floorDetail = {"pageNum", "pageSize", "floorId"};

    /**
     * Uses the key pageNo rather than pageNum, as saleArea does.
     */
    public static String[] data = {"pageNo", "pageSize","goodsType"};

    public static String[] seeMore = {"pageNum", "pageSize", "lat", "lng", "areaName", "paramFlag"};

    public static String[] saleArea = {"pageNo", "pageSize"};
}
