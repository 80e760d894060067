package com.alrovik.util;

import android.view.View;

/**
 * 通用回调：状态码、触发的视图、附带数据
 */
public interface CustomCallBack {
    void callBack(int status, View v, Object o);
}
