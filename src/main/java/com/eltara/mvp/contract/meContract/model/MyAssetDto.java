/*
 * Describes one asset message: type status, message type, send time and a nested Content with
 * goods name, point count, point source and URL. Its only computed value is the prompt returned by
 * getMessagePoint, which is chosen from typeStatus.
 */
package com.eltara.mvp.contract.meContract.model;

public class MyAssetDto {

    private String typeStatus;//业务类型
    private String messageType;//消息类型
    private Content content;
    private String sendTime; //消息发送时间

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Chooses between two fixed prompt texts. A typeStatus of "0" gives the first; anything else,
     * including null or "1", gives the second, because "0".equals(null) is false. The result is
     * written into messagePoint before it is returned, so a value passed to setMessagePoint is
     * replaced on the next call.
     */
    public String getMessagePoint() {
        if ("0".equals(getTypeStatus())) {
            messagePoint = "温馨提示：您有积分未委托到点通宝，请完成委托。";
        } else {
            messagePoint = "温馨提示：您购买商品本月奖励已到账，请到点通宝查看到账情况";
        }
        return messagePoint;
    }

    public void setMessagePoint(String messagePoint) {
        this.messagePoint = messagePoint;
    }

    private String messagePoint;

    public String getTypeStatus() {
        return typeStatus;
    }

    public void setTypeStatus(String typeStatus) {
        this.typeStatus = typeStatus;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Static nested holder; the point count is kept as a String.
     */
    public static class Content {
        private String goodName;
        private String pointCount;
        private String pointSource;
        private String url;

        public String getPointSource() {
            return pointSource;
        }

        public void setPointSource(String pointSource) {
            this.pointSource = pointSource;
        }

        public String getPointCount() {
            return pointCount;
        }

        public void setPointCount(String pointCount) {
            this.pointCount = pointCount;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
