package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class DrivingSafeDto implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }
    private String sendTime;

    public String getSendTime() {
        return sendTime;
    }
    private String typeStatus;

    public String getTypeStatus() {
        return typeStatus;
    }

    public static class ContentBean implements Serializable {
            private String deviceId;

        public String getDeviceId() {
            return deviceId;
        }
        private String deviceType;

        public String getDeviceType() {
            return deviceType;
        }
        private String oldOrder;

        public String getOldOrder() {
            return oldOrder;
        }
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }
        private String paymentNumber;

        public String getPaymentNumber() {
            return paymentNumber;
        }
        private String pointCount;

        public String getPointCount() {
            return pointCount;
        }
        private int reason;

        public int getReason() {
            return reason;
        }
        private String serverCode;

        public String getServerCode() {
            return serverCode;
        }
        private String title;

        public String getTitle() {
            return title;
        }
}
}
