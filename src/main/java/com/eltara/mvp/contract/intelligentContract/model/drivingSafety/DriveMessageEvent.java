package com.eltara.mvp.contract.intelligentContract.model.drivingSafety;

/**
 * EventBus 消息：行车安全页的服务列表（ServiceList / ServiceStoreList）把请求结果发给
 * JIaShiDriveingFtagment / JIaShiDriveingStoreFtagment。type 0 服务列表（object 为设备列表，可为 null），
 * 1 未开通服务，2 请求失败。
 */
public class DriveMessageEvent {
    private int type;
    private String message;
    private Object object;

    public DriveMessageEvent(int type, String message, Object object) {
        this.type = type;
        this.message = message;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
