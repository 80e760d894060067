// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served build is AndroidX and does not fit the
// support-library app), written from the app's calls: one picked file (a local path).
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }
}
