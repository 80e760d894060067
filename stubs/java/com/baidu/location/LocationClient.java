// Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. Baidu location
// cannot be had in this build: the client starts
// and stops but reports no location (no fix reaches the listeners, no last known location).
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public BDLocation getLastKnownLocation() {
        return null;
    }
}
