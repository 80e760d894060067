/*
 * Describes one message entry: a type status, a message type, a send time and a nested Content
 * holding title, description, ticker, flag, order and goods details, and two URLs. The outer
 * object holds a single Content reference, which stays null until setContent is called, so code
 * reading nested fields must check it first. Both classes are plain getter-and-setter holders.
 * Field declarations are spread between the accessors, but each field still has exactly one getter
 * and one setter.
 */
package com.eltara.mvp.contract.meContract.model;

public class LogisDto {

    /**
     * Unlike messageType, this field has no documented set of values; it is kept as plain text.
     */
    private String typeStatus;
    private String messageType;//消息类型1 2
    private String sendTime; //消息发送时间

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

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
     * Declared after its accessors; field order in Java does not affect the getters and setters
     * above.
     */
    private Content content;

    /**
     * Holds two groups of text fields side by side: one with the dm-prefixed title, description
     * and URL, and one with order number, date and goods details. Nothing here requires either
     * group to be filled.
     */
    public static class Content {
        private String dmTitle;
        private String ticker;

        public String getDmTitle() {
            return dmTitle;
        }

        public void setDmTitle(String dmTitle) {
            this.dmTitle = dmTitle;
        }

        public String getDmDesc() {
            return dmDesc;
        }

        public void setDmDesc(String dmDesc) {
            this.dmDesc = dmDesc;
        }

        public String getShowOrderNumber() {
            return showOrderNumber;
        }

        public void setShowOrderNumber(String showOrderNumber) {
            this.showOrderNumber = showOrderNumber;
        }

        private String dmDesc;
        private String showOrderNumber;
        private String dmUrl;

        public String getDmUrl() {
            return dmUrl;
        }

        public void setDmUrl(String dmUrl) {
            this.dmUrl = dmUrl;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getGoodsImgUrl() {
            return goodsImgUrl;
        }

        public void setGoodsImgUrl(String goodsImgUrl) {
            this.goodsImgUrl = goodsImgUrl;
        }

        /**
         * Returns rediectUrl under its name as spelled; it is a separate field from dmUrl.
         */
        public String getRediectUrl() {
            return rediectUrl;
        }

        public void setRediectUrl(String rediectUrl) {
            this.rediectUrl = rediectUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        private String flag;
        private String orderNo;
        private String orderDate;
        private String goodsImgUrl;
        private String rediectUrl;
        private String goodsName;
    }

}
