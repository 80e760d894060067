// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served build is AndroidX and does not fit the
// support-library app), written from the app's calls: the media kinds and the PNG suffix.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final String PNG = ".png";
    public static final String JPEG = ".jpg";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
