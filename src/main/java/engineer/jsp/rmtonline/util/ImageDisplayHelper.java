/*
 * Loads a thumbnail for a media URL or path off the UI thread and shows it in an ImageView. It
 * checks the shared universal-image-loader memory cache first, then a PNG file in the app cache
 * directory, and only then generates a video-frame thumbnail. display creates a LoadImageTask,
 * which runs loadBitmap on the thread pool and sets the result in onPostExecute. The helper is a
 * single static instance, and getInstance must have been called with a context before any task
 * runs, because the file lookup reads the static appContext.
 */
package engineer.jsp.rmtonline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片显示加载帮助类<br>
 *
 */
public final class ImageDisplayHelper {

    /**
     * Overwritten on every getInstance call and read by getCacheFile from background tasks.
     */
    private static Context appContext;
    /**
     * 图片的缓存介质
     */
    private MemoryCache memoryCache = null;
    /**
     * 静态的帮助类
     */
    private static ImageDisplayHelper instance = new ImageDisplayHelper();

    /**
     * 私有构造方法
     */
    private ImageDisplayHelper() {
        // The memory cache is fetched once, when the shared instance is built at class load, and
        // every task then uses it.
        memoryCache = ImageLoader.getInstance().getMemoryCache();
    }

    /**
     * Stores the context for later cache-directory lookups and returns the one shared instance.
     */
    public static ImageDisplayHelper getInstance(Context context) {
        appContext = context;
        return instance;
    }

    public void display(String url, ImageView imageView) {
        LoadImageTask loadImageTask = new LoadImageTask(url, imageView, 400,
                400);
        // THREAD_POOL_EXECUTOR lets several thumbnails load in parallel instead of queueing on
        // AsyncTask's serial default executor.
        loadImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static Bitmap createVideoThumbnailBitmap(String url, int width,
                                                     int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(url, kind);
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the scaled copy exists, so only
        // the width-by-height bitmap is kept.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    private static File getCacheFile(String url) {
        String name = url.substring(url.lastIndexOf("/") + 1, url.length());
        File dir = Util.getCacheDir(appContext);
        File file = new File(dir, name);
        File parentFile = file.getParentFile();
        // Creates the cache directory on first use so that createNewFile and FileOutputStream can
        // succeed later.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return file;
    }

    private static void saveBitmap(File file, Bitmap bitmap, CompressFormat png) {
        if (bitmap == null) {
            return;
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out;
            out = new FileOutputStream(file);
            // The quality value 90 is passed, but PNG compression is lossless and ignores it.
            bitmap.compress(png, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The memory key is the last path segment plus an underscore, so ".../clip.mp4" becomes
     * "clip.mp4_". Two URLs with the same last segment share both a key and a cache file.
     */
    private static String getCacheKey(String url) {
        int c = url.lastIndexOf("/");
        return new StringBuilder(url.substring(c + 1, url.length())).append("_").toString();
    }

    /**
     * A non-static inner class, so it can reach the helper's memoryCache through owner.
     */
    final class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

        private ImageDisplayHelper owner;
        private String url;
        private ImageView imageView;
        private int width = 0;
        private int height = 0;

        public LoadImageTask(String url, ImageView imageView, int width,
                             int height) {
            super();
            owner = ImageDisplayHelper.this;
            this.url = url;
            this.imageView = imageView;
            this.width = 400;
            this.height = 400;
        }

        /**
         * Tries three sources in turn: the memory cache, a decoded cache file, then a new
         * MICRO_KIND video thumbnail that is saved to the file and kept in memory. An empty or
         * null url returns null without touching any cache.
         */
        private Bitmap loadBitmap() {
            Bitmap bitmap = null;
            if (TextUtils.isEmpty(url))
                return bitmap;
            String key = getCacheKey(url);
            bitmap = owner.memoryCache.get(key);
            // A recycled bitmap can't be drawn, so it counts as a cache miss.
            if (bitmap == null || bitmap.isRecycled()) {
                File file = getCacheFile(url);
                if (file != null && file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.getPath());
                    // A cache file that exists but doesn't decode is overwritten with a
                    // regenerated thumbnail.
                    if (bitmap == null) {
                        bitmap = createVideoThumbnailBitmap(url, width, height,
                                MediaStore.Images.Thumbnails.MICRO_KIND);
                        saveBitmap(file, bitmap, CompressFormat.PNG);
                    }
                } else {
                    bitmap = createVideoThumbnailBitmap(url, width, height,
                            MediaStore.Images.Thumbnails.MICRO_KIND);
                    if (bitmap == null) {
                        bitmap = createVideoThumbnailBitmap(url, width, height,
                                MediaStore.Images.Thumbnails.MICRO_KIND);
                    }
                    saveBitmap(file, bitmap, CompressFormat.PNG);
                }
                // Only non-null results are cached, so a failed thumbnail is attempted again on
                // the next display.
                if (bitmap != null) {
                    owner.memoryCache.put(key, bitmap);
                }
            }
            return bitmap;
        }

        private void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the UI thread through onPostExecute. A null result clears the ImageView.
            imageView.setImageBitmap(bitmap);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loadBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showBitmap(result);
        }
    }
}
