// Stand-in for the maker's picture-select wrapper module (com.example.pictureselect, absent from the
// repository), written from the app's calls: creatOpenGallery(activity, mimeType, CAMER|GALLERY) starts a
// pick set up by the chained calls (imageFormat, setSelectNum(max, min, spanCount), setSelectMode,
// previewSet); forResult(requestCode) opens PictureSelector's screen, whose result the caller reads with
// PictureSelector.obtainMultipleResult in onActivityResult.
package com.example.pictureselect;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;

public class PictureUtil {

    public enum Type {
        CAMER, GALLERY
    }

    private final Activity activity;
    private final int mimeType;
    private final Type type;
    private String suffix;
    private int maxSelectNum = 1;
    private int minSelectNum = 1;
    private int spanCount = 4;
    private int selectMode = PictureConfig.SINGLE;
    private boolean previewImage;
    private boolean previewVideo;
    private boolean enablePreviewAudio;
    private boolean isCamera;

    private PictureUtil(Activity activity, int mimeType, Type type) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.type = type;
    }

    public static PictureUtil creatOpenGallery(Activity activity, int mimeType, Type type) {
        return new PictureUtil(activity, mimeType, type);
    }

    public PictureUtil imageFormat(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public PictureUtil setSelectNum(int maxSelectNum, int minSelectNum, int spanCount) {
        this.maxSelectNum = maxSelectNum;
        this.minSelectNum = minSelectNum;
        this.spanCount = spanCount;
        return this;
    }

    public PictureUtil setSelectMode(int selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public PictureUtil previewSet(boolean previewImage, boolean previewVideo, boolean enablePreviewAudio,
                                  boolean isCamera) {
        this.previewImage = previewImage;
        this.previewVideo = previewVideo;
        this.enablePreviewAudio = enablePreviewAudio;
        this.isCamera = isCamera;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, type == Type.CAMER);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_SUFFIX, suffix);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT,
                selectMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum));
        activity.startActivityForResult(intent, requestCode);
    }
}
