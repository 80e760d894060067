package com.eltara.mvp.muhedakit.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 多步流程（注册、找回密码、换绑）的页面栈：各步页面 addActivity，流程结束时 exit() 一起关掉。
 */
public class ManagerActivity {

    private static ManagerActivity instence;

    private final List<Activity> activityList = new LinkedList<>();

    public static synchronized ManagerActivity getInstence() {
        if (instence == null) {
            instence = new ManagerActivity();
        }
        return instence;
    }

    public void addActivity(Activity activity) {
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
