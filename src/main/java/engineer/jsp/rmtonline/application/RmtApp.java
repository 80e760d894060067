package engineer.jsp.rmtonline.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import engineer.jsp.accesspoint.ParamPreference;
import engineer.jsp.rmtonline.crash.CrashHandler;
import engineer.jsp.rmtonline.entity.CommentsEntity;
import engineer.jsp.rmtonline.entity.DeviceEntity;
import engineer.jsp.rmtonline.entity.MediaEntity;
import engineer.jsp.rmtonline.entity.ShareEntity;
import engineer.jsp.rmtonline.util.HeadImageUploader;

import java.util.ArrayList;
import java.util.Stack;

public class RmtApp extends Application {

    private DisplayImageOptions thumbnailOptions, headOptions;
    private static final String TAG = "RmtApp";
    /**
     * Assigned in onCreate and null before that, so getInstance() and every method that
     * dereferences instance fail if used earlier.
     */
    private static RmtApp instance = null;
    /**
     * Gates only the lifecycle log lines; it starts false, so nothing is logged unless it is
     * changed.
     */
    private boolean enabled = false;

    /**
     * Static flags shared with other classes; isBeforeImei(false) turns both off when the bound
     * device differs.
     */
    public static boolean updatePhotoCache = true;
    public static boolean updateVideoCache = true;

    /**
     * Activities in the order addActivity received them; the last element is treated as the top.
     */
    private Stack<Activity> activityStack = new Stack<Activity>();
    private Typeface typeface = null;
    /**
     * Cached lists that stay null until a screen stores one; the clear* and isBefore* methods set
     * them back to null.
     */
    private ArrayList<DeviceEntity> deviceEntities = null;
    private ArrayList<MediaEntity> photoEntities = null;
    private ArrayList<MediaEntity> videoEntities = null;
    private ArrayList<ShareEntity> jingxuanEntities = null;
    private ArrayList<ShareEntity> newEntities = null;

    /**
     * Comment lists for the photo or video whose id is held in currentPhotoMsid or
     * currentVideoMsid.
     */
    private ArrayList<CommentsEntity> videoCommentEntities = null;
    private ArrayList<CommentsEntity> photoCommentEntities = null;

    /**
     * A value of -1 means no item yet, so the first isBeforeMsid* check with a real id reports a
     * change and clears the comments.
     */
    private int currentVideoMsid = -1;
    private int currentPhotoMsid = -1;

    private Bitmap headBitmap = null;

    /**
     * Next page numbers for the four paged lists; plain storage that the paging screens set and
     * read.
     */
    private int photoNextPager = 0;
    private int videoNextPager = 0;
    private int jingXuanNextPager = 0;
    private int newNextPager = 0;

    /**
     * Counts started activities to tell when the whole app leaves the foreground; the per-callback
     * logging is independent of the count.
     */
    final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
        private RmtApp outer = RmtApp.this;
        /**
         * Goes up in onActivityStarted and down in onActivityStopped. Example: A started (1), B
         * started (2), A stopped (1), B stopped (0), and only that last stop sends the broadcast.
         */
        private int startedCount = 0;

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            if (enabled) {
                Log.e(TAG, "onActivityCreated() >>> " + activity);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            if (enabled) {
                Log.e(TAG, "onActivityDestroyed >>> " + activity);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            if (enabled) {
                Log.e(TAG, "onActivityPaused >>> " + activity);
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            if (enabled) {
                Log.e(TAG, "onActivityResumed >>> " + activity);
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            if (enabled) {
                Log.e(TAG, "onActivitySaveInstanceState >>> " + activity);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            if (enabled) {
                Log.e(TAG, "onActivityStarted >>> " + activity);
            }
            startedCount++;
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            if (enabled) {
                Log.e(TAG, "onActivityStopped >>> " + activity);
            }
            startedCount--;
            // Moving between two activities never reaches 0, because the new activity starts
            // before the old one stops, so 0 means no activity of this app is visible.
            if (startedCount == 0) {
                Intent intent = new Intent();
                // Sent through the outer Application; any receiver registered for this action is
                // told the app went to the background.
                intent.setAction("rmt_online_go_background");
                outer.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that every activity created afterwards is counted.
        registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        // Must be set before the presets below, which pass instance to
        // HeadImageUploader.getDrawableId to look up placeholder drawables.
        instance = this;
        // 初始化崩溃日志记录
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        // Loaded once from assets and applied to views by Add2TypeFace; if the asset cannot be
        // loaded, an exception here stops startup.
        typeface = Typeface.createFromAsset(getAssets(), "font/font_two.ttc");

        // Initializes the map SDK with this Application.
        SDKInitializer.initialize(this);
        Context context = getApplicationContext();
        // The loader uses 3 threads at priority NORM_PRIORITY-2 (5-2=3), a 2 MiB (2*1024*1024
        // bytes) frequency-limited memory cache, and a 50 MiB disk cache with MD5-named files. It
        // sets 5 s connect and 30 s read timeouts and LIFO order, so the most recently requested
        // images load first. The two presets built after it share all settings except the
        // placeholder drawable.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).threadPoolSize(3).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
        // 缩略图Options
        thumbnailOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(HeadImageUploader.getDrawableId(instance, "thumbnail_default"))
                .showImageForEmptyUri(HeadImageUploader.getDrawableId(instance, "thumbnail_default"))
                .showImageOnFail(HeadImageUploader.getDrawableId(instance, "thumbnail_default"))
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();

        // 人头像Options
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(HeadImageUploader.getDrawableId(instance, "default_head_img"))
                .showImageForEmptyUri(HeadImageUploader.getDrawableId(instance, "default_head_img"))
                .showImageOnFail(HeadImageUploader.getDrawableId(instance, "default_head_img"))
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();
    }

    /**
     * 初始化实例、崩溃日志记录和字体
     */
    private void initBase() {
        // Repeats the opening steps of onCreate: it sets instance, installs the crash handler and
        // loads the typeface.
        instance = this;
        CrashHandler.getInstance().init(this);
        typeface = Typeface.createFromAsset(getAssets(), "font/font_two.ttc");
    }

    /**
     * 使用指定的context初始化ImageLoader
     */
    private static void initImageLoader(Context context) {
        // Builds the same loader limits as onCreate but from the context passed in, so it can be
        // called without an instance.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 初始化百度地图SDK、ImageLoader和图片显示的Options
     */
    private void initImageLoaderAndOptions() {
        // Does the map SDK, loader and preset setup as one step; the loader is configured before
        // the presets are built.
        SDKInitializer.initialize(this);
        Context context = getApplicationContext();
        // Same loader settings as onCreate. instance must already be set for the drawable lookups
        // in initDisplayImageOptions.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).build();
        ImageLoader.getInstance().init(config);
        initDisplayImageOptions();
    }

    /**
     * 初始化缩略图和人头像的Options
     */
    private void initDisplayImageOptions() {
        // Each preset uses one drawable, looked up by name, for the loading, empty-URI and failure
        // states. RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory, and
        // delayBeforeLoading(100) waits 100 ms before a load starts.
        thumbnailOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(HeadImageUploader.getDrawableId(instance, "thumbnail_default"))
                .showImageForEmptyUri(HeadImageUploader.getDrawableId(instance, "thumbnail_default"))
                .showImageOnFail(HeadImageUploader.getDrawableId(instance, "thumbnail_default"))
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();

        // Same settings as thumbnailOptions but with default_head_img; getDisplayImageOptions(0)
        // returns it.
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(HeadImageUploader.getDrawableId(instance, "default_head_img"))
                .showImageForEmptyUri(HeadImageUploader.getDrawableId(instance, "default_head_img"))
                .showImageOnFail(HeadImageUploader.getDrawableId(instance, "default_head_img"))
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100).build();
    }

    /**
     * 发送进入后台的广播
     */
    private void sendGoBackgroundBroadcast() {
        // Sends the same action that ActivityLifecycleLogger sends when its started count reaches
        // 0.
        Intent intent = new Intent();
        intent.setAction("rmt_online_go_background");
        sendBroadcast(intent);
    }

    /**
     * 是否是高版本的app
     *
     * @return
     */
    public boolean isAppHighVersion() {
        // True from API 23 (VERSION_CODES.M) upward, the level where runtime permissions apply.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    /***
     * 设置home页面的当前的pager页码
     *
     * @param pager
     */
    public void setNewNextPager(int pager) {
        // No range check; callers own the page numbering of the newest-shares list.
        this.newNextPager = pager;
    }

    /**
     * 获取home页面的当前的pager页码
     *
     * @return
     */
    public int getNewNextPager() {
        return this.newNextPager;
    }

    /***
     * 设置home页面的当前的pager页码
     *
     * @param pager
     */
    public void setJingXuanNextPager(int pager) {
        this.jingXuanNextPager = pager;
    }

    /**
     * 获取home页面的当前的pager页码
     *
     * @return
     */
    public int getJingXuanNextPager() {
        return this.jingXuanNextPager;
    }

    /**
     * 设置图片页码
     *
     * @param pager
     */
    public void setPhotoNextPager(int pager) {
        // Stored as given; isBeforeImei and clearBeforeImeiCache do not reset it when the media
        // lists are dropped.
        this.photoNextPager = pager;
    }

    /***
     * 得到图片页码
     *
     * @return
     */
    public int getPhotoNextPager() {
        return this.photoNextPager;
    }

    /**
     * 设置视频页码
     *
     * @param pager
     */
    public void setVideoNextPager(int pager) {
        this.videoNextPager = pager;
    }

    /***
     * 得到视频页码
     *
     * @return
     */
    public int getVideoNextPager() {
        return this.videoNextPager;
    }

    /**
     * 保存头像的bitmap
     *
     * @param bitmap
     */
    public void setHeadBitmap(Bitmap bitmap) {
        // Keeps only the reference, so the bitmap stays alive as long as the app object holds it.
        this.headBitmap = bitmap;
    }

    // 获取头像的bitmap
    public Bitmap getHeadBitmap() {
        return this.headBitmap;
    }

    public boolean isHeadBitmapNotbeNull() {
        // Lets callers check before using getHeadBitmap, which returns null until setHeadBitmap
        // stores a bitmap.
        return this.headBitmap != null;
    }

    /**
     * 是第一次启动这个app
     *
     * @return
     */
    public boolean isFirstBootRmtApp() {
        // First-run flags are kept in the rmtonline.preference store, named in full because the
        // imported ParamPreference is the accesspoint store used for the token, user id and IMEI.
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).getRmtOnlineFirstBoot();
    }

    /**
     * 第一次启动rmtapp
     *
     * @param firstBoot
     */
    public void isFirstBootRmtApp(boolean firstBoot) {
        // Setter overload of isFirstBootRmtApp(); the boolean goes straight to the preference
        // store.
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).setRmtOnlineFirstBoot(firstBoot);
    }

    /**
     * 是第一次进入主界面
     *
     * @return
     */
    public boolean isFirst2Main() {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).getRmtOnlineFirst2Main();
    }

    /**
     * 设置第一次进入主界面
     *
     * @param main
     */
    public void isFirst2Main(boolean main) {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).setRmtOnlineFirst2Main(main);
    }

    /**
     * 是第一次打开这个视频界面
     *
     * @param video
     */
    public void isFirst2OpenVideo(boolean video) {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).setRmtOnlineFirst2OpenVideo(video);
    }

    /**
     * 是第一次打开这个视频
     *
     * @return
     */
    public boolean isFirst2OpenVideo() {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).getRmtOnlineFirst2OpenVideo();
    }

    /**
     * 是第一次打开这个图片界面
     *
     * @param photo
     */
    public void isFirst2OpenPhoto(boolean photo) {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).setRmtOnlineFirst2OpenPhoto(photo);
    }

    /**
     * 是第一次打开图片界面
     *
     * @return true 或 false
     */
    public boolean isFirst2OpenPhoto() {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).getRmtOnlineFirst2OpenPhoto();
    }

    /**
     * 是否第一次绑定设备
     *
     * @return true or false
     */
    public boolean isFirst2Bind() {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).getRmtOnlineFirst2Bind();
    }

    /**
     * 设置第一次绑定设备
     *
     * @param bind
     */
    public void isFirst2Bind(boolean bind) {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance).setRmtOnlineFirst2Bind(bind);
    }

    /**
     * 是否是新的视频
     * 1. true 不是新的
     * 2. false 是
     *
     * @param msid
     * @return
     */
    public boolean isBeforeMsidVideo(int msid) {
        // Compares msid with currentVideoMsid and, on a mismatch, drops the cached video comments.
        // It does not record msid, so callers must also call setCurrentMsidVideo. Example: with
        // current -1, msid 7 gives false and clears the list; after setCurrentMsidVideo(7), msid 7
        // gives true and keeps it.
        boolean isBefore = msid == currentVideoMsid ? true : false;
        if (!isBefore) {
            if (videoCommentEntities != null) {
                videoCommentEntities = null;
            }
        }
        return isBefore;
    }

    /**
     * 当前的评论是不是之前的评论的信息
     *
     * @param msid 评论下图片的msid
     * @return 是否是旧的
     */
    public boolean isBeforeMsidPhoto(int msid) {
        // Same check for photos: it compares against currentPhotoMsid and clears
        // photoCommentEntities on a mismatch.
        boolean isBefore = msid == currentPhotoMsid ? true : false;
        if (!isBefore) {
            if (photoCommentEntities != null) {
                photoCommentEntities = null;
            }
        }
        return isBefore;
    }

    /**
     * 是否一样的imei
     *
     * @param before imei是否相同
     */
    public void isBeforeImei(boolean before) {
        // Only false has an effect: it drops the photo and video lists and sets both static update
        // flags to false. deviceEntities is kept, unlike in clearBeforeImeiCache.
        if (!before) {
            if (photoEntities != null) {
                photoEntities = null;
            }
            if (videoEntities != null) {
                videoEntities = null;
            }
            updatePhotoCache = false;
            updateVideoCache = false;
        }
    }

    /**
     * 设置当前的photo msid
     *
     * @param msid 评论下这个图片的msid
     */
    public void setCurrentMsidPhoto(int msid) {
        this.currentPhotoMsid = msid;
    }

    /**
     * 设置当前的video msid
     *
     * @param msid 评论下这个视频的msid
     */
    public void setCurrentMsidVideo(int msid) {
        this.currentVideoMsid = msid;
    }

    /**
     * 全局存储评论下的video对象
     *
     * @param commentsEntities 评论下的video对象集合
     */
    public void setVideoCommentEntity(ArrayList<CommentsEntity> commentsEntities) {
        this.videoCommentEntities = commentsEntities;
    }

    /**
     * 全局存储评论下的图片所有的对象
     *
     * @param photoCommentEntities 图片评论下所有的对象
     */
    public void setPhotoCommentEntity(ArrayList<CommentsEntity> photoCommentEntities) {
        this.photoCommentEntities = photoCommentEntities;
    }

    /**
     * 获取全局存储的图片的所有评论的信息
     *
     * @return 图片的所有评论的信息
     */
    public ArrayList<CommentsEntity> getPhotoCommentEntity() {
        return this.photoCommentEntities;
    }

    /**
     * 获取视频下的所有评论的视频信息
     *
     * @return 视频下评论视频的所有集合
     */
    public ArrayList<CommentsEntity> getVideoCommentEntity() {
        return this.videoCommentEntities;
    }

    /**
     * After this, getPhotoEntities and getVideoEntities return null until new lists are stored.
     */
    private void clearMediaEntities() {
        if (photoEntities != null) {
            photoEntities = null;
        }
        if (videoEntities != null) {
            videoEntities = null;
        }
    }

    private void clearVideoCommentEntities() {
        if (videoCommentEntities != null) {
            videoCommentEntities = null;
        }
    }

    private void clearPhotoCommentEntities() {
        if (photoCommentEntities != null) {
            photoCommentEntities = null;
        }
    }

    /**
     * Drops the device, photo and video lists; unlike isBeforeImei, it leaves the static update
     * flags unchanged.
     */
    public void clearBeforeImeiCache() {
        if (deviceEntities != null) {
            deviceEntities = null;
        }
        if (photoEntities != null) {
            photoEntities = null;
        }
        if (videoEntities != null) {
            videoEntities = null;
        }
    }

    /**
     * 清除userID相关的信息
     */
    public void clearBeforeUserIdCahce() {
        // Drops both share lists; the jingXuan and new page counters keep their values.
        if (this.jingxuanEntities != null) {
            this.jingxuanEntities = null;
        }
        if (this.newEntities != null) {
            this.newEntities = null;
        }

    }

    /**
     * Returns the stored list itself, so a caller's changes are seen by every other reader.
     */
    public ArrayList<MediaEntity> getVideoEntities() {
        return this.videoEntities;
    }

    public void setVideoEntities(ArrayList<MediaEntity> videoEntities) {
        this.videoEntities = videoEntities;
    }

    public void setJingxuanEntities(ArrayList<ShareEntity> shareEntities) {
        this.jingxuanEntities = shareEntities;
    }

    public ArrayList<ShareEntity> getJingxuanEntities() {
        return this.jingxuanEntities;
    }

    public ArrayList<ShareEntity> getNewEntities() {
        return this.newEntities;
    }

    public void setNewEntities(ArrayList<ShareEntity> shareEntities) {
        this.newEntities = shareEntities;
    }

    public ArrayList<MediaEntity> getPhotoEntities() {
        return this.photoEntities;
    }

    public ArrayList<DeviceEntity> getDeviceEntities() {
        return this.deviceEntities;
    }

    /**
     * 获取网络状态
     *
     * @return -1 表示暂无网络，1 表示无线连接，2 表示移动网络，0 表示其他网络
     */
    public int getNetWorkType() {
        // Uses instance rather than this, so onCreate must have run. Returns 1 for Wi-Fi, 2 for
        // mobile, 0 for any other connected type and -1 when no active network is connected. For
        // example, a phone on mobile data with Wi-Fi off gets 2.
        ConnectivityManager cm = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if ((info != null) && (info.getState() == NetworkInfo.State.CONNECTED) && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 1;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return 2;
                } else {
                    return 0;
                }
            }
        }
        return -1;
    }

    /**
     * Applies the typeface loaded in onCreate and ignores null views.
     */
    public void Add2TypeFace(TextView textView) {
        if (textView != null) {
            textView.setTypeface(this.typeface);
        }
    }

    public void setDeviceEntities(ArrayList<DeviceEntity> deviceEntities) {
        this.deviceEntities = deviceEntities;
    }

    public void setPhotoEntities(ArrayList<MediaEntity> photoEntities) {
        this.photoEntities = photoEntities;
    }

    public static RmtApp getInstance() {
        // Returns null until onCreate has run.
        return RmtApp.instance;
    }

    public Typeface getTypeFace() {
        return this.typeface;
    }

    /**
     * 存储activity的栈
     */
    public void addActivity(Activity activity) {
        // Recreates the stack if it is missing; nothing stops the same activity from being added
        // twice.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /***
     * 获取栈中activity的个数
     *
     * @return
     */
    public int getActivityCount() {
        return activityStack.size();
    }

    /***
     * 移除栈中所有的activity
     */
    public void removeAllActivity() {
        Activity activity = null;
        // Repeatedly takes the top entry and removes it until currentTopActivity returns null, so
        // activities are finished newest first.
        while ((activity = currentTopActivity()) != null) {
            removeActivity(activity);
        }
    }

    /**
     * 移除指定的栈
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            // finish() is called before the entry is removed; Stack.remove(Object) removes the
            // first equal entry, which is not necessarily the top.
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 获取栈顶的activity
     */
    public Activity currentTopActivity() {
        // Returns null on an empty stack instead of throwing, which is how removeAllActivity knows
        // to stop.
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    /**
     * 获取 access_token
     *
     * @return
     */
    public String getAccessToken() {
        // Reads from the accesspoint preference store through the application context.
        return ParamPreference.getParamPreference(instance.getApplicationContext()).getAccessToken();
    }

    /**
     * 获取user_id
     *
     * @return
     */
    public String getUserID() {
        return ParamPreference.getParamPreference(instance.getApplicationContext()).getUserId();
    }

    /**
     * 获取当前激活的设备
     *
     * @return
     */
    public String getImei() {
        // Reads the IMEI of the currently bound device from the same store as the token.
        return ParamPreference.getParamPreference(instance.getApplicationContext()).getCurrentBindImei();
    }

    /**
     * 获取图片显示的Options
     *
     * @param type 0 表示 用户头像Options 1 表示 九宫格缩略图的 Options
     * @return
     */
    public DisplayImageOptions getDisplayImageOptions(int type) {
        // Only 0 selects the avatar preset; 1 or any other value returns the thumbnail preset.
        // Both are null before onCreate.
        if (type == 0) {
            return headOptions;
        } else {
            return thumbnailOptions;
        }
    }
}
