package com.example.pictureselect;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 选图入口：creatOpenGallery(activity, 媒体类型, 拍照/相册) 得到一个设置项，设好后 forResult(requestCode) 打开系统的相机或相册，
 * 结果回到 activity 的 onActivityResult。媒体类型沿用 PictureMimeType 的取值（0 全部，1 图片，2 视频）。
 */
public class PictureUtil {

    public enum Type {
        CAMER, GALLERY
    }

    /** PictureMimeType.ofAll / ofImage / ofVideo 的取值 */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_VIDEO = 2;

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
        private int selectMode = 1;
        private boolean previewImage = true;
        private boolean previewVideo = true;
        private boolean previewAudio = true;
        private boolean isCamera = false;

        Builder(Activity activity, int mimeType, Type type) {
            this.activity = activity;
            this.mimeType = mimeType;
            this.type = type;
        }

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
         * 1 单选，2 多选（PictureConfig.SINGLE / MULTIPLE）。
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
            Intent intent;
            if (type == Type.CAMER) {
                intent = new Intent(mimeType == TYPE_VIDEO ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(mimeType == TYPE_ALL ? "*/*" : mimeType == TYPE_VIDEO ? "video/*" : "image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectMode != 1 && maxSelectNum > 1);
            }
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                android.widget.Toast.makeText(activity, type == Type.CAMER ? "未找到相机" : "未找到相册", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
