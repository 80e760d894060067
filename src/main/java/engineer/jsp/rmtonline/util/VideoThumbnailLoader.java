package engineer.jsp.rmtonline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 本地视频缩略图（内存缓存）
 */
public class VideoThumbnailLoader {

    private static VideoThumbnailLoader instance;
    private final LruCache<String, Bitmap> cache = new LruCache<>(20);

    private VideoThumbnailLoader(Context context) {
    }

    public static synchronized VideoThumbnailLoader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoThumbnailLoader(context);
        }
        return instance;
    }

    public void display(final String path, final ImageView imageView) {
        Bitmap cached = cache.get(path);
        imageView.setTag(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    cache.put(path, bitmap);
                    if (path.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }.execute();
    }
}
