package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;

/**
 * 分享内容：链接、标题、描述。
 */
public class ShareDetail implements Serializable {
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

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
