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
    private String version;

    /** 服务器上的最新版本号（旧版 MainActivity 与本机版本比较） */
    public String getVersion() {
        return version;
    }
    private String path;

    /** 安装包相对下载路径（旧版 MainActivity 拼在 Common.url 后） */
    public String getPath() {
        return path;
    }
}
