package com.eltara.mvp.contract.meContract;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The app's loading dialog (WaitLoadingDialog) shows an animated GIF through android-gif-drawable,
 * whose native decoder does not exist on the test JVM. Under test the GIF view falls back to the
 * plain ImageView path (the library's own fallback when a resource is not a GIF).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
