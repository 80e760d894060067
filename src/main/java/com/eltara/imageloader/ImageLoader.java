package com.eltara.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

/**
 * 图片加载（Glide）：普通、带占位图、圆角、圆形头像。
 * 图片地址可以是网络地址字符串，也可以是本地资源id。
 */
public class ImageLoader {

    /**
     * 圆形头像的缩放方式。
     */
    public enum Mode {
        MODE_CENTER
    }

    public static void loadImageView(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadImageViewLoding(Context context, Object path, ImageView imageView, int loadingImage, int errorImage) {
        Glide.with(context).load(path).placeholder(loadingImage).error(errorImage).into(imageView);
    }

    public static void loadRoundImage(Context context, Object path, ImageView imageView) {
        loadRoundImage(context, path, imageView, 5);
    }

    /**
     * 圆角图片，先居中裁剪再切圆角；radius 单位 dp。
     */
    public static void loadRoundImage(Context context, Object path, ImageView imageView, int radius) {
        Glide.with(context).load(path)
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, radius, false))
                .into(imageView);
    }

    /**
     * 圆角图片，先等比缩放到控件内再切圆角；radius 单位 dp。
     */
    public static void loadFitRoundImage(Context context, Object path, ImageView imageView, int radius) {
        Glide.with(context).load(path)
                .bitmapTransform(new FitCenter(context), new RoundTransform(context, radius, false))
                .into(imageView);
    }

    /**
     * 圆形头像；borderWidth 为圆外留白（dp）。
     */
    public static void loadCircleImageHead(Context context, Object path, ImageView imageView, int loadingImage, int errorImage, Mode mode, int borderWidth) {
        Glide.with(context).load(path).placeholder(loadingImage).error(errorImage)
                .bitmapTransform(new CenterCrop(context), new RoundTransform(context, borderWidth, true))
                .into(imageView);
    }

    private static class RoundTransform extends BitmapTransformation {
        private final float radius;
        private final boolean circle;

        RoundTransform(Context context, int radiusDp, boolean circle) {
            super(context);
            this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
            this.circle = circle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            if (circle) {
                float r = Math.max(0f, Math.min(width, height) / 2f - radius);
                canvas.drawCircle(width / 2f, height / 2f, r, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            }
            return result;
        }

        @Override
        public String getId() {
            return "com.eltara.imageloader.ImageLoader.RoundTransform" + radius + circle;
        }
    }
}
