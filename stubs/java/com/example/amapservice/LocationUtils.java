// Stand-in for the maker's AMap service module (com.example.amapservice, absent from the repository), written
// from the app's calls: start(context, listener) asks AMap location (served, com.amap.api:location) for one
// fix with address and hands a successful one (error code 0) to onLocationListener.getData; a failed fix is
// logged and not handed on.
package com.example.amapservice;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtils {

    private static final String TAG = "LocationUtils";

    public interface onLocationListener {
        void getData(AMapLocation map);
    }

    private LocationUtils() {
    }

    public static void start(Context context, final onLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.stopLocation();
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    if (listener != null) {
                        listener.getData(location);
                    }
                } else {
                    Log.w(TAG, "location failed: " + (location == null ? "no fix"
                            : location.getErrorCode() + " " + location.getErrorInfo()));
                }
            }
        });
        client.startLocation();
    }
}
