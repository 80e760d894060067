package com.eltara.keepalive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 锁屏时打开一个1像素的 SinglePixelActivity 提高进程优先级，亮屏时关掉它。
 */
public class ScreenManager {
    private static final String TAG = "ScreenManager";
    private Context mContext;
    private static ScreenManager mSreenManager;
    private WeakReference<Activity> mActivityRef;

    private ScreenManager(Context mContext) {
        this.mContext = mContext;
    }

    public static ScreenManager getScreenManagerInstance(Context context) {
        if (mSreenManager == null) {
            mSreenManager = new ScreenManager(context);
        }
        return mSreenManager;
    }

    /**
     * 由 SinglePixelActivity 创建时登记自己。
     */
    public void setSingleActivity(Activity mActivity) {
        mActivityRef = new WeakReference<Activity>(mActivity);
    }

    public void startActivity() {
        if (Contants.DEBUG) {
            Log.d(TAG, "准备启动SinglePixelActivity...");
        }
        Intent intent = new Intent(mContext, SinglePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void finishActivity() {
        if (Contants.DEBUG) {
            Log.d(TAG, "准备结束SinglePixelActivity...");
        }
        if (mActivityRef != null) {
            Activity mActivity = mActivityRef.get();
            if (mActivity != null) {
                mActivity.finish();
            }
        }
    }
}
