/*
 * Mutable holder for eleven String values describing one device: online state, names, several ids,
 * a picture address, a uuid and an outside user name and password. Each setter stores its argument
 * unchanged and the matching getter returns it. Nothing is parsed, checked or derived, and every
 * field is null until set.
 */
package com.eltara.mvp.contract.intelligentContract.model;

public class ZhinengJiajuEntity {


    /**
     * isOnline
     * deviceName
     * deviceTypeId
     * bindDeviceId
     * deviceId
     * outUserPwd
     * deviceType
     * outUserName
     * devicePicUrl
     * deviceTypeIdX
     * uuid
     */

    private String isOnline;
    private String deviceName;
    private String deviceTypeId;
    private String bindDeviceId;
    private String deviceId;
    /**
     * outUserPwd is held as a plain String like the other fields and is returned unchanged by its
     * getter.
     */
    private String outUserPwd;
    private String deviceType;
    private String outUserName;
    private String devicePicUrl;
    /**
     * deviceTypeIdX and deviceTypeId are separate fields, and nothing keeps the two in step.
     */
    private String deviceTypeIdX;
    private String uuid;

    /**
     * Online state is text rather than a boolean, so callers must compare its contents and also
     * handle null.
     */
    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getBindDeviceId() {
        return bindDeviceId;
    }

    public void setBindDeviceId(String bindDeviceId) {
        this.bindDeviceId = bindDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOutUserPwd() {
        return outUserPwd;
    }

    public void setOutUserPwd(String outUserPwd) {
        this.outUserPwd = outUserPwd;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOutUserName() {
        return outUserName;
    }

    public void setOutUserName(String outUserName) {
        this.outUserName = outUserName;
    }

    public String getDevicePicUrl() {
        return devicePicUrl;
    }

    /**
     * The picture address is stored as given, with no URL check.
     */
    public void setDevicePicUrl(String devicePicUrl) {
        this.devicePicUrl = devicePicUrl;
    }

    public String getDeviceTypeIdX() {
        return deviceTypeIdX;
    }

    public void setDeviceTypeIdX(String deviceTypeIdX) {
        this.deviceTypeIdX = deviceTypeIdX;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
