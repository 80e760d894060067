/*
 * Plain holder of order, vehicle and service details, with no constructor, validation or parsing.
 * Every field is a String except rewardType, so unset fields read null and rewardType reads 0.
 * Several fields share names with DriveSafeDto's OrdersBean but are written in camelCase here
 * (driveRecorder for drive_recorder, oldOrder for old_order). Nothing in this class copies values
 * across.
 */
package com.example.muheda.intelligent_module.contract.model.drivemore;

public class MoreFunctionDto {
    /**
     * carno, carnosFrame and frameNo are separate fields; setting one leaves the others unchanged.
     */
    private String carno;
    private String relatedId;
    private String id;
    private String from4s;

    /**
     * server_name keeps the snake_case name used by the service beans, while serverUrl and
     * serverCode below use camelCase.
     */
    private String server_name;

    private String foundation_anarchy;

    //订单类型
    private String type;

    //订单id
    private String orderId;

    //硬件费用状态
    private String hardware;
    //行车记录仪使用状态
    private String driveRecorder;

    //售前 售后订单状态
    private String oldOrder;

    private String carnosFrame;

    private String serverUrl;

    private String serverCode;

    //车架号
    private String frameNo;

    /**
     * Matches the int field of the same name in DataTagDto; it is the only non-String field here.
     */
    private int rewardType;

    public String getCarnosFrame() {
        return carnosFrame;
    }

    public void setCarnosFrame(String carnosFrame) {
        this.carnosFrame = carnosFrame;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom4s() {
        return from4s;
    }

    public void setFrom4s(String from4s) {
        this.from4s = from4s;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getFoundation_anarchy() {
        return foundation_anarchy;
    }

    public void setFoundation_anarchy(String foundation_anarchy) {
        this.foundation_anarchy = foundation_anarchy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public String getDriveRecorder() {
        return driveRecorder;
    }

    public void setDriveRecorder(String driveRecorder) {
        this.driveRecorder = driveRecorder;
    }

    public String getOldOrder() {
        return oldOrder;
    }

    public void setOldOrder(String oldOrder) {
        this.oldOrder = oldOrder;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
