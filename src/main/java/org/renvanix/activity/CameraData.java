/*
 * Holds one camera report as plain string properties with getters and setters, and is marked
 * Serializable so the object can be passed in serialized form. Every value is kept as text,
 * including numbers such as speed, distance, lane coordinates and the vehicle box edges, so any
 * arithmetic needs the caller to parse first. No field has an initializer or validation, so an
 * unset property reads as null and any setter accepts any string, including an empty one.
 */
package org.renvanix.activity;

import java.io.Serializable;

/**
 *Json数据实体类
 */
public class CameraData implements Serializable {

    // 车辆碰撞告警
    private String collideAlarm;
    // 碰撞时间（s）
    private String collisionTime;
    // 设备唯一标识
    private String deviceId;
    // 方向角度值（度）
    private String direct;
    // 与前车距离(m)
    private String distance;
    // GPS状态
    private String gpsStatus;
    // 图像分辨率的高
    private String height;
    // 车道偏离告警
    private String laneDeviateAlarm;
    // 纬度
    private String lat;
    // 左车道起始点下点X
    private String leftLaneDownX;
    // 左车道起始点下点Y
    private String leftLaneDownY;
    // 左车道起始点上点X
    private String leftLaneUpX;
    // 左车道起始点上点Y
    private String leftLaneUpY;
    // 经度
    private String lng;
    // 右车道起始点下点X
    private String rightLaneDownX;
    // 右车道起始点下点Y
    private String rightLaneDownY;
    // 右车道起始点上点X
    private String rightLaneUpX;
    // 右车道起始点上点Y
    private String rightLaneUpY;
    // 自用车标识
    private String selfIndex;
    // 车辆速度（km/h）
    private String speed;
    // 上传时间
    private String uploadTime;
    // 矩形框框的底部坐标
    private String vehicleButtom;
    // 矩形框框的左边坐标
    private String vehicleLeft;
    // 矩形框框的右边坐标
    private String vehicleRight;
    // 车辆起步告警
    private String vehicleStartAlarm;
    // 矩形框框的头部坐标
    private String vehicleTop;


    /**
     * The alarm fields carry whatever text the producer sets; this class fixes no encoding for on
     * or off.
     */
    public String getCollideAlarm() {
        return collideAlarm;
    }

    public void setCollideAlarm(String collideAlarm) {
        this.collideAlarm = collideAlarm;
    }

    /**
     * Seconds, per the field note, but as text: a value such as "2.5" must go through
     * Double.parseDouble before it can be compared with a threshold.
     */
    public String getCollisionTime() {
        return collisionTime;
    }

    public void setCollisionTime(String collisionTime) {
        this.collisionTime = collisionTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    /**
     * Metres as text; a null return means the value was never set, so check for null before
     * parsing.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(String gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLaneDeviateAlarm() {
        return laneDeviateAlarm;
    }

    public void setLaneDeviateAlarm(String laneDeviateAlarm) {
        this.laneDeviateAlarm = laneDeviateAlarm;
    }

    /**
     * Latitude and longitude are separate strings, so a coordinate pair needs both getLat and
     * getLng, and either may be null.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Each lane is given by a lower and an upper point, each split into X and Y strings, so
     * drawing the left lane needs four getters: leftLaneDownX, leftLaneDownY, leftLaneUpX and
     * leftLaneUpY.
     */
    public String getLeftLaneDownX() {
        return leftLaneDownX;
    }

    public void setLeftLaneDownX(String leftLaneDownX) {
        this.leftLaneDownX = leftLaneDownX;
    }

    public String getLeftLaneDownY() {
        return leftLaneDownY;
    }

    public void setLeftLaneDownY(String leftLaneDownY) {
        this.leftLaneDownY = leftLaneDownY;
    }

    public String getLeftLaneUpX() {
        return leftLaneUpX;
    }

    public void setLeftLaneUpX(String leftLaneUpX) {
        this.leftLaneUpX = leftLaneUpX;
    }

    public String getLeftLaneUpY() {
        return leftLaneUpY;
    }

    public void setLeftLaneUpY(String leftLaneUpY) {
        this.leftLaneUpY = leftLaneUpY;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * The right lane uses the same four-value layout as the left lane.
     */
    public String getRightLaneDownX() {
        return rightLaneDownX;
    }

    public void setRightLaneDownX(String rightLaneDownX) {
        this.rightLaneDownX = rightLaneDownX;
    }

    public String getRightLaneDownY() {
        return rightLaneDownY;
    }

    public void setRightLaneDownY(String rightLaneDownY) {
        this.rightLaneDownY = rightLaneDownY;
    }

    public String getRightLaneUpX() {
        return rightLaneUpX;
    }

    public void setRightLaneUpX(String rightLaneUpX) {
        this.rightLaneUpX = rightLaneUpX;
    }

    public String getRightLaneUpY() {
        return rightLaneUpY;
    }

    public void setRightLaneUpY(String rightLaneUpY) {
        this.rightLaneUpY = rightLaneUpY;
    }

    /**
     * Like every other property, this is text, so comparing it with a number needs parsing first.
     */
    public String getSelfIndex() {
        return selfIndex;
    }

    public void setSelfIndex(String selfIndex) {
        this.selfIndex = selfIndex;
    }

    /**
     * Speed in km/h as text; for example "36" parses to 36 km/h, which is 10 m/s.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * The time format is whatever the caller of setUploadTime supplies; nothing here parses or
     * checks it.
     */
    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * The getter and setter keep the field's spelling vehicleButtom, which matters to anything
     * that maps properties by name.
     */
    public String getVehicleButtom() {
        return vehicleButtom;
    }

    public void setVehicleButtom(String vehicleButtom) {
        this.vehicleButtom = vehicleButtom;
    }

    /**
     * After parsing, box width is right minus left; for example left "100" and right "260" give
     * 160.
     */
    public String getVehicleLeft() {
        return vehicleLeft;
    }

    public void setVehicleLeft(String vehicleLeft) {
        this.vehicleLeft = vehicleLeft;
    }

    public String getVehicleRight() {
        return vehicleRight;
    }

    public void setVehicleRight(String vehicleRight) {
        this.vehicleRight = vehicleRight;
    }

    public String getVehicleStartAlarm() {
        return vehicleStartAlarm;
    }

    public void setVehicleStartAlarm(String vehicleStartAlarm) {
        this.vehicleStartAlarm = vehicleStartAlarm;
    }

    /**
     * After parsing, box height is bottom minus top; for example top "80" and bottom "200" give
     * 120.
     */
    public String getVehicleTop() {
        return vehicleTop;
    }

    public void setVehicleTop(String vehicleTop) {
        this.vehicleTop = vehicleTop;
    }
}
