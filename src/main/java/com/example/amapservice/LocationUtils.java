package com.example.amapservice;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德单次定位：start 定位一次，成功时把结果交给 onLocationListener.getData，失败时调 failed，之后释放定位客户端。
 */
public class LocationUtils {

    private static final String TAG = "LocationUtils";

    public interface onLocationListener {
        void getData(AMapLocation map);

        /** 定位失败（或定位不可用） */
        default void failed() {
        }
    }

    public static void start(Context context, final onLocationListener listener) {
        if (context == null || listener == null) {
            return;
        }
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(context.getApplicationContext());
        } catch (Throwable e) {
            Log.e(TAG, "location unavailable: " + e);
            listener.failed();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                client.stopLocation();
                client.onDestroy();
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    listener.getData(aMapLocation);
                } else {
                    Log.e(TAG, "location failed: " + (aMapLocation == null ? "no answer"
                            : aMapLocation.getErrorCode() + " " + aMapLocation.getErrorInfo()));
                    listener.failed();
                }
            }
        });
        client.startLocation();
    }
}
