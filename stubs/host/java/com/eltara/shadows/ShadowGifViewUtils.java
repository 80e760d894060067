package com.eltara.shadows;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Registered for every run in src/test/resources/robolectric.properties: the loading dialog's GIF
 * decoder (pl.droidsonroids.gif) is a device-only native library; here its picture resource is shown
 * as a plain image (what GifImageView does with a resource that is no GIF).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
