package engineer.jsp.rmtonline.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * 缩略图加载：媒体库图片按 id 取缩略图，结果缓存在 BitmapCache 里
 */
public class JSPBitMapUtils {

    public enum CacheType {
        CACHE_NET_PICTURE, CACHE_MEDIA_PICTURE, CACHE_URI_PICTURE
    }

    private final Context context;

    public JSPBitMapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void WorkToBitmap(final CacheType type, final long origId, final ImageView imageView) {
        imageView.setTag(origId);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                ContentResolver cr = context.getContentResolver();
                try {
                    return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, MediaStore.Images.Thumbnails.MINI_KIND, null);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null && Long.valueOf(origId).equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
