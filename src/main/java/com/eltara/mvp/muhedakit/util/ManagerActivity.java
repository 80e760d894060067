package com.eltara.mvp.muhedakit.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * 多步流程（注册、找回密码、换绑）的页面栈：各步页面 addActivity，流程结束时 exit() 一起关掉。
 */
public class ManagerActivity {

    private static ManagerActivity instence;

    private final List<Activity> activityList = new LinkedList<>();

    private boolean callbacksRegistered;

    public static synchronized ManagerActivity getInstence() {
        if (instence == null) {
            instence = new ManagerActivity();
        }
        return instence;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !callbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    activityList.remove(a);
                }
            });
            callbacksRegistered = true;
        }
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭加入过的全部页面并清空。
     */
    public void exit() {
        for (Activity activity : activityList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
