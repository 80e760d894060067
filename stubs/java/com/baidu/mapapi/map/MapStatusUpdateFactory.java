// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls. Baidu's map service cannot
// be reached from this build.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, 0f);
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(null, 1f);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, -1f);
    }
}
