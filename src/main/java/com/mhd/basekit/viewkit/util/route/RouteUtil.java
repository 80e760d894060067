package com.mhd.basekit.viewkit.util.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.mhd.basekit.viewkit.util.BaseKitContext;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面路由：按 @Route(path = ...) 声明的路径打开页面、创建 Fragment 或取服务。
 * <p>
 * The table below holds every path that a class in the source declares with {@code @Route},
 * mapped to that class's name; classes are loaded by name when a route is used. A path that is
 * not declared opens nothing (it is logged), as with a lost route; routeSkip opens only activities
 * (a fragment or service path is logged and ignored).
 * Extras are given as rows {key, value}; values keep their type (String, Integer, Boolean, Long,
 * Double, Float, Parcelable, Serializable), anything else is passed as its string.
 */
public class RouteUtil {

    private static final String TAG = "RouteUtil";

    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/data/CarDataActivity", "com.eltara.data.contract.view.activity.CarDataActivity");
        ROUTES.put("/data/DataListActivity", "com.eltara.data.contract.view.activity.DataListActivity");
        ROUTES.put("/data/dataActivity", "com.eltara.data.contract.view.activity.DataActivity");
        ROUTES.put("/data/garageActivity", "com.eltara.data.contract.view.activity.GarageActivity");
        ROUTES.put("/home/largeImgFragment", "com.example.muheda.home_module.contract.view.activity.LargeImageActivity");
        ROUTES.put("/home/mainFragment", "com.example.muheda.home_module.contract.view.fragment.HomeFragment");
        ROUTES.put("/home/shopDetailActivity", "com.example.muheda.home_module.contract.view.activity.ShopDetailActivity");
        ROUTES.put("/intelligent/DriveSafeIntellActivity", "com.example.muheda.intelligent_module.contract.view.activity.DriveSafeIntellActivity");
        ROUTES.put("/login/main", "com.eltara.mvp.contract.meContract.view.activity.LoginActivity");
        ROUTES.put("/main/AliRechargeActivity", "com.eltara.mvp.contract.meContract.view.activity.AliRechargeActivity");
        ROUTES.put("/main/BondeDevicesScanActivty", "com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesScanActivty");
        ROUTES.put("/main/CameraActivity", "org.renvanix.activity.CameraActivity");
        ROUTES.put("/main/DeviceIDASActivity", "com.eltara.mvp.contract.intelligentContract.view.activity.DeviceIDASActivity");
        ROUTES.put("/main/DriveGuildActivity", "com.eltara.mvp.contract.intelligentContract.view.activity.DriveGuildActivity");
        ROUTES.put("/main/MipcaCaptureActivity", "com.eltara.mvp.contract.intelligentContract.view.activity.MipcaCaptureActivity");
        ROUTES.put("/main/ObdDetilActivity", "com.eltara.mvp.contract.intelligentContract.view.activity.ObdDetilActivity");
        ROUTES.put("/main/VideoRecodingActivity", "com.eltara.mvp.contract.intelligentContract.view.activity.VideoRecodingActivity");
        ROUTES.put("/main/WebViewDevice", "com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity");
        ROUTES.put("/main/commonWebActivity", "com.eltara.mvp.contract.homepageContract.view.activity.WebViewCommonActivity");
        ROUTES.put("/main/inventActivity", "com.eltara.mvp.contract.homepageContract.view.activity.InventActivity");
        ROUTES.put("/main/mainActivity", "com.eltara.mvp.contract.homepageContract.view.activity.Main_Activity");
        ROUTES.put("/main/runAndBikeActivity", "com.eltara.mvp.contract.intelligentContract.view.activity.RunAndBikeActivity");
        ROUTES.put("/me/addressActivity", "com.example.me_module.contract.view.activity.MyAddressListActivity");
        ROUTES.put("/me/invoiceActivity", "com.example.me_module.contract.view.activity.InvoiceInformationActivity");
        ROUTES.put("/me/orderActivity", "com.example.me_module.contract.view.activity.MyOrderActivity");
        ROUTES.put("/share/task", "com.eltara.share.ShareUtils");
    }

    public static void routeSkip(String path) {
        routeSkip(path, null, 0, null, -1);
    }

    public static void routeSkip(String path, Object[][] params) {
        routeSkip(path, params, 0, null, -1);
    }

    public static void routeSkip(String path, Object[][] params, int flags) {
        routeSkip(path, params, flags, null, -1);
    }

    public static void routeSkip(String path, Object[][] params, Activity activity, int requestCode) {
        routeSkip(path, params, 0, activity, requestCode);
    }

    /**
     * 打开 path 对应的页面。有 activity 时用它 startActivityForResult(requestCode)，
     * 否则用应用 Context 以新任务打开。
     */
    public static void routeSkip(String path, Object[][] params, int flags, Activity activity, int requestCode) {
        String className = ROUTES.get(path);
        if (className == null) {
            Log.e(TAG, "no route declared for " + path);
            return;
        }
        if (!isScreen(className)) {
            Log.e(TAG, path + " is not a screen: " + className);
            return;
        }
        Context context = activity != null ? activity : BaseKitContext.get();
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.putExtras(toBundle(params));
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 创建 path 对应的 Fragment，没有时返回 null。
     */
    public static Fragment getFragment(String path) {
        Object fragment = newInstance(path);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    /**
     * 创建 path 对应的服务对象，没有时返回 null。
     */
    public static Object getProvider(String path) {
        return newInstance(path);
    }

    /**
     * False only for a class that loads and is not an Activity (a fragment or service route).
     */
    private static boolean isScreen(String className) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(className));
        } catch (Throwable e) {
            return true;
        }
    }

    private static Object newInstance(String path) {
        String className = ROUTES.get(path);
        if (className == null) {
            Log.e(TAG, "no route declared for " + path);
            return null;
        }
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + className + " for " + path, e);
            return null;
        }
    }

    private static Bundle toBundle(Object[][] params) {
        Bundle bundle = new Bundle();
        if (params == null) {
            return bundle;
        }
        for (Object[] row : params) {
            if (row == null || row.length < 2 || row[0] == null) {
                continue;
            }
            String key = String.valueOf(row[0]);
            Object value = row[1];
            if (value == null || value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }
}
