package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class NotificationSystemDto implements Serializable {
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
    private String typeTitle;

    public String getTypeTitle() {
        return typeTitle;
    }

    public static class ContentBean implements Serializable {
            private String messageInfo;

        public String getMessageInfo() {
            return messageInfo;
        }
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
        private String title;

        public String getTitle() {
            return title;
        }
}
}
