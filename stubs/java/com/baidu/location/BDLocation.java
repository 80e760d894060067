// Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls. Baidu location
// cannot be had in this build; a location fix as the SDK
// reports it.
package com.baidu.location;

public class BDLocation {

    public static final int TypeNone = 0;
    public static final int TypeServerError = 167;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private int locType = TypeNone;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
