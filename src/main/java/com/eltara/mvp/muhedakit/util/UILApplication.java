package com.eltara.mvp.muhedakit.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.mhd.basekit.viewkit.util.Common;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.xutils.x;

/**
 * 应用的 Application：初始化 xUtils、图片加载（Universal-Image-Loader）和友盟推送，
 * 保存全局的 Context、当前城市，登录后把用户 uuid 设为推送别名，退出时删掉。
 */
public class UILApplication extends Application {

    private static final String TAG = "UILApplication";

    /** 推送别名的类型 */
    private static final String ALIAS_TYPE = "uuid";

    private static UILApplication instance;

    /** 微信授权从哪个页面发起：0 账号关联，1 微信注册，2 登录 */
    public static int orver_char = 0;

    public PushAgent mPushAgent;

    /** 首页定位到的城市 */
    public String mCity = "北京";

    public static UILApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        initImageLoader(this);
        initPush();
    }

    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .defaultDisplayImageOptions(options)
                .threadPoolSize(3)
                .build();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * 友盟推送注册；推送服务不可用时应用照常运行，只是收不到推送。
     */
    private void initPush() {
        try {
            mPushAgent = PushAgent.getInstance(this);
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.d(TAG, "push registered: " + deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.e(TAG, "push register failed: " + s + " " + s1);
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "push unavailable: " + e);
        }
    }

    /**
     * 登录后把用户 uuid 设为推送别名。
     */
    public void aPushMessage() {
        if (mPushAgent == null || Common.user == null || Common.user.getUuid() == null) {
            return;
        }
        try {
            mPushAgent.setAlias(Common.user.getUuid(), ALIAS_TYPE, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.d(TAG, "setAlias " + isSuccess + " " + message);
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "setAlias failed: " + e);
        }
    }

    /**
     * 退出登录后删掉推送别名（此时 Common.user 已清空，用存下的 uuid）。
     */
    public void delectPushMessage() {
        String uuid = Common.uuid;
        if (mPushAgent == null || uuid == null || uuid.length() == 0) {
            return;
        }
        try {
            mPushAgent.deleteAlias(uuid, ALIAS_TYPE, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.d(TAG, "deleteAlias " + isSuccess + " " + message);
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "deleteAlias failed: " + e);
        }
    }
}
