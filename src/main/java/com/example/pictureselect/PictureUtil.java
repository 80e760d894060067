package com.example.pictureselect;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;

/**
 * 选图入口：creatOpenGallery(activity, 媒体类型, 拍照/相册) 得到一个设置项，设好后 forResult(requestCode) 打开
 * PictureSelector 的选图页（拍照或相册），选好的文件回到 activity 的 onActivityResult，用 PictureSelector.obtainMultipleResult 读。
 * 媒体类型是 PictureMimeType 的取值。
 */
public class PictureUtil {

    public enum Type {
        CAMER, GALLERY
    }

    public static Builder creatOpenGallery(Activity activity, int mimeType, Type type) {
        return new Builder(activity, mimeType, type);
    }

    public static class Builder {
        private final Activity activity;
        private final int mimeType;
        private final Type type;
        private String imageFormat = ".png";
        private int maxSelectNum = 1;
        private int minSelectNum = 1;
        private int spanCount = 4;
        private int selectMode = PictureConfig.SINGLE;
        private boolean previewImage = true;
        private boolean previewVideo = true;
        private boolean previewAudio = true;
        private boolean isCamera = false;

        Builder(Activity activity, int mimeType, Type type) {
            this.activity = activity;
            this.mimeType = mimeType;
            this.type = type;
        }

        /**
         * 拍照保存的文件后缀，如 ".png"。
         */
        public Builder imageFormat(String imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public Builder setSelectNum(int maxSelectNum, int minSelectNum, int spanCount) {
            this.maxSelectNum = maxSelectNum;
            this.minSelectNum = minSelectNum;
            this.spanCount = spanCount;
            return this;
        }

        /**
         * PictureConfig.SINGLE 单选，其它多选（最多 maxSelectNum 个）。
         */
        public Builder setSelectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        public Builder previewSet(boolean previewImage, boolean previewVideo, boolean previewAudio, boolean isCamera) {
            this.previewImage = previewImage;
            this.previewVideo = previewVideo;
            this.previewAudio = previewAudio;
            this.isCamera = isCamera;
            return this;
        }

        public void forResult(int requestCode) {
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, PictureSelectorActivity.class);
            intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, type == Type.CAMER);
            intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
            intent.putExtra(PictureSelectorActivity.EXTRA_SUFFIX, imageFormat);
            intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT, selectMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum));
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
