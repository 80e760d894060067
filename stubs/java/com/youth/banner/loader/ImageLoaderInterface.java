// Stand-in for Banner 1.x (com.youth.banner), written from the app's calls: what Banner asks of the image
// loader the app gives it (the app's GlideImageLoader extends ImageLoader).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
