package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

public class VersionInfo implements Serializable {
    private String downloadPath;

    public String getDownloadPath() {
        return downloadPath;
    }
    private String isForce;

    public String getIsForce() {
        return isForce;
    }
    private String updateContent;

    public String getUpdateContent() {
        return updateContent;
    }
}
