package com.example.muheda.mhdsystemkit.sytemUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 打开页面：skipActivity(activity, 页面类, {{key, value}, …})，value 按类型放进 Intent 的 extra。
 */
public class IntentToActivity {

    public static void skipActivity(Activity activity, Class<?> cls) {
        skipActivity(activity, cls, (Object[][]) null);
    }

    public static void skipActivity(Activity activity, Class<?> cls, Object[]... objects) {
        if (activity == null || cls == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        if (objects != null) {
            for (Object[] pair : objects) {
                if (pair == null || pair.length < 2 || pair[0] == null) {
                    continue;
                }
                putExtra(intent, String.valueOf(pair[0]), pair[1]);
            }
        }
        activity.startActivity(intent);
    }

    static void putExtra(Intent intent, String key, Object value) {
        if (value == null) {
            intent.putExtra(key, (String) null);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            intent.putExtra(key, String.valueOf(value));
        }
    }
}
