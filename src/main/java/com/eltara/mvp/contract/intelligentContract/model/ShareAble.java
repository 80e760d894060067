package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;

/**
 * 分享接口的回复：分享链接、标题、内容。
 */
public class ShareAble implements Serializable {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ShareAble{code=" + code + ", message=" + message + ", data=" + data + "}";
    }

    public static class DataBean implements Serializable {
        private String shareUrl;
        private String shareTitle;
        private String shareContent;

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        @Override
        public String toString() {
            return "{shareUrl=" + shareUrl + ", shareTitle=" + shareTitle + ", shareContent=" + shareContent + "}";
        }
    }
}
