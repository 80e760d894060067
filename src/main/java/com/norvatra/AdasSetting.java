/*
 * Carries the ADAS configuration passed to the native adasSetting call: warning switches,
 * sensitivity, warning speed, camera optics, default image size and the authorization fields.
 * AdasAlgorithmUtil fills in the identification and authorization fields before each native call.
 * It pads the phone identifier with zeros and loads the stored authorization code.
 */
package com.norvatra;

import java.io.Serializable;

public class AdasSetting implements Serializable {
    @Override
    public String toString() {
        return "AdasSetting{" +
                "collisionWarningSwitch=" + collisionWarningSwitch +
                ", deviateWarningSwitch=" + deviateWarningSwitch +
                ", carRunWarningSwitch=" + carRunWarningSwitch +
                ", sensitivity=" + sensitivity +
                ", warningSpeed=" + warningSpeed +
                ", focalLenght=" + focalLenght +
                ", sensorWidht=" + sensorWidht +
                ", sensorHeight=" + sensorHeight +
                ", pixelsDefaultWidht=" + pixelsDefaultWidht +
                ", pixelsDefaultHeight=" + pixelsDefaultHeight +
                ", isCalculationAuthorization=" + isCalculationAuthorization +
                ", phoneIdentification='" + phoneIdentification + '\'' +
                ", authorizationIndentification=" + authorizationIndentification +
                '}';
    }
    public int collisionWarningSwitch;  //前车碰撞预警开关（开启1/关闭0）
    public int deviateWarningSwitch;    //车偏离预警开关（开启1/关闭0）
    public int carRunWarningSwitch;     //车道偏移预警开关（开启1/关闭0）
    public int sensitivity;             //预警灵敏度（1、2、3）
    public int warningSpeed;            //预警车速-千米
    public float focalLenght;           //手机焦距
    public float sensorWidht;           //CMOS（图像传感器）尺寸-宽-毫米
    public float sensorHeight;          //CMOS（图像传感器）尺寸-高-毫米
    public float pixelsDefaultWidht;    //默认图片分辨率-宽-像素
    public float pixelsDefaultHeight;   //默认图片分辨率-高-像素
    /**
     * Defaults to 0, the plain settings mode. The authorization path sets it to 1 before calling
     * the engine.
     */
    public int isCalculationAuthorization = 0;        //启动授权计算（执行授权计算1/不执行授权计算0）
    public String phoneIdentification;  //手机识别码（手机唯一标示，手机IMEI）
    /**
     * -1 means no stored code. AdasAlgorithmUtil overwrites it with the saved code or with the
     * code the server returns.
     */
    public int authorizationIndentification = -1;//授权识别码（上一次成功授权后返回的授权码）
}
