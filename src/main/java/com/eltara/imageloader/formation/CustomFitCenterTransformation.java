/*
 * Glide transformation that first fits the image inside the target box with FitCenter. It then
 * redraws the result through a shader-backed Paint onto an ARGB_8888 bitmap, taken from the pool
 * when one is available and created otherwise. The shape itself is left to a subclass's
 * drawMaskLayer. Identity and cache keys depend only on the concrete class.
 */
package com.eltara.imageloader.formation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.security.MessageDigest;

public abstract class CustomFitCenterTransformation extends FitCenter {

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final Bitmap transformed = super.transform(pool, toTransform, outWidth, outHeight);

        // Sizes come from the fitted result, not from outWidth and outHeight: fitting a 400x300
        // image into 200x200 gives a 200x150 canvas.
        int width = transformed.getWidth();
        int height = transformed.getHeight();

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Whatever drawMaskLayer fills with this paint shows the fitted image, and CLAMP repeats
        // its edge pixels outside it.
        paint.setShader(new BitmapShader(transformed, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        drawMaskLayer(canvas, width, height, paint);

        return bitmap;
    }

    /**
     * Instances of the same class compare equal and hash alike, so each subclass has its own cache entries.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key is the class name encoded with Glide's CHARSET, the same string that
        // hashCode uses.
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }

    protected abstract void drawMaskLayer(Canvas canvas, int width, int height, Paint paint);

}
