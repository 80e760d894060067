/*
 * Summarises a message center: three per-category counts and a list of message info entries, each
 * with time, count, title, type and content. Every value is a string stored as given, so counts
 * must be parsed by the caller, and a null list means no list was set. The top-level counts and
 * the per-entry counts are independent fields; nothing here sums the entries into the totals or
 * checks that they agree.
 */
package com.eltara.mvp.contract.meContract.model;

import java.util.List;

/**
 * 消息中心
 */

public class MessageCenterDto {

    private String myAssetCount;//我的资产
    private String logisticsCount;//物流
    private String systemNoticeCount;// 系统消息
    /**
     * The getter returns the stored list object itself, so changes made through it are seen by
     * later callers.
     */
    private List<MessageInfoList> messageInfoList;

    public String getLogisticsCount() {
        return logisticsCount;
    }

    public void setLogisticsCount(String logisticsCount) {
        this.logisticsCount = logisticsCount;
    }

    public String getMyAssetCount() {
        return myAssetCount;
    }

    public void setMyAssetCount(String myAssetCount) {
        this.myAssetCount = myAssetCount;
    }

    public String getSystemNoticeCount() {
        return systemNoticeCount;
    }

    public void setSystemNoticeCount(String systemNoticeCount) {
        this.systemNoticeCount = systemNoticeCount;
    }

    public List<MessageInfoList> getMessageInfoList() {
        return messageInfoList;
    }

    public void setMessageInfoList(List<MessageInfoList> messageInfoList) {
        this.messageInfoList = messageInfoList;
    }

    /**
     * Static nested class, so entries can be created without an enclosing MessageCenterDto
     * instance.
     */
    public static class MessageInfoList {

        private String messageInfoTime;//消息更新时间
        /**
         * Text, not an int; a null here is different from "0" and must be handled by the reader.
         */
        private String messageInfoCount;//消息数量
        private String messageInfoTitle;//消息标题
        private String messageInfoType;//消息类型
        private String messageInfoContent;//消息内容

        public String getMessageInfoTime() {
            return messageInfoTime;
        }

        public void setMessageInfoTime(String messageInfoTime) {
            this.messageInfoTime = messageInfoTime;
        }

        public String getMessageInfoCount() {
            return messageInfoCount;
        }

        public void setMessageInfoCount(String messageInfoCount) {
            this.messageInfoCount = messageInfoCount;
        }

        public String getMessageInfoTitle() {
            return messageInfoTitle;
        }

        public void setMessageInfoTitle(String messageInfoTitle) {
            this.messageInfoTitle = messageInfoTitle;
        }

        public String getMessageInfoType() {
            return messageInfoType;
        }

        public void setMessageInfoType(String messageInfoType) {
            this.messageInfoType = messageInfoType;
        }

        public String getMessageInfoContent() {
            return messageInfoContent;
        }

        public void setMessageInfoContent(String messageInfoContent) {
            this.messageInfoContent = messageInfoContent;
        }
    }
}
