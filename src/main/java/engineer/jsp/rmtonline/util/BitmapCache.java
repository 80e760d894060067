/*
 * Hands out one shared soft-reference map for bitmap drawables keyed by photo URL. The first
 * getCache call builds the singleton, and for the three listed cache types it also creates a fresh
 * map in the static cache field. Later calls return that same map whatever type they pass.
 */
package engineer.jsp.rmtonline.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BitmapCache {

 private static BitmapCache instance = null;
 private static SoftBitmapMap<?> cache = null;
 private JSPBitMapUtils.CacheType cacheType;

    private BitmapCache(JSPBitMapUtils.CacheType type) {
        cacheType = type;
        // Each listed type gets an identical map. Any other type leaves cache unassigned, so a
        // first getCache call would return null.
        switch (cacheType) {
            case CACHE_NET_PICTURE:
                cache = new SoftBitmapMap<Object>();
                break;
            case CACHE_MEDIA_PICTURE:
                cache = new SoftBitmapMap<Object>();
                break;
            case CACHE_URI_PICTURE:
                cache = new SoftBitmapMap<Object>();
                break;
            default:
                break;
        }
    }

 public final class SoftBitmapMap<T> extends HashMap {

        private static final long serialVersionUID = 1L;

        private BitmapCache owner;

        @SuppressWarnings("unchecked")
        public SoftReference<BitmapDrawable> getSoft(Object photoUrl) {
            return ((SoftReference<BitmapDrawable>) (super.get(photoUrl)));
        }

        public void putSoft(String photoUrl, SoftReference<BitmapDrawable> photo) {
            super.put(photoUrl, photo);
        }

        /**
         * Returns the SoftReference wrapper, not the drawable, so callers must call get() on it
         * and handle null once the collector has cleared it.
         */
        @Override
        public Object get(Object photoUrl) {
            return getSoft(photoUrl);
        }

    }

 private static BitmapDrawable toDrawable(Resources resources, Bitmap bmp) {
        return ((bmp != null) ? (new BitmapDrawable(resources, bmp)) : (null));
    }

    public static SoftBitmapMap<?> getCache(JSPBitMapUtils.CacheType type) {
        if (instance == null) {
            instance = new BitmapCache(type);
        }
        return cache;
    }

}
