package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;

/**
 * 步数红包分享内容：链接、标题、描述。
 */
public class ShapeRed implements Serializable {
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
}
