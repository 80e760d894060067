/*
 * Shared constants for the ADAS wrapper: selectors for the speed unit, lengths of the native
 * buffers and the path of the authorization endpoint.
 */
package com.norvatra.Const;

public class ConstantAdas {
    /**
     *根据当前地图的数据类型写的int数据，
     */
    public final static int speedIsHour = 1; //每小时多少千米
    public final static int speedIsSecond = 2;

    /**
     * adas返回计算结果长度
     */
    public final static int adasCalcuteResultLenght = 60;

    /**
     * adas计算算法的时候需要用到的授权码之一 phoneIdentification 的长度
     */
    public final static int phoneImeiLen = 16;

    /**
     * adas算法授权的时候返回的授权码 长度
     */
    public final static int identificationLenght = phoneImeiLen + 9;

    //算法授权接口路径
    public final static String URL_AUTHORIZATION = "api/product/pms";
}
