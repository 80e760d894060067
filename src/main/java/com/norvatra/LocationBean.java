/*
 * Location record handed to the native setLocationData. setCarSpeedInfo may rescale speed in place
 * before that call.
 */
package com.norvatra;

import java.io.Serializable;

public class LocationBean implements Serializable {
    public String country;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String street;
    public String streetNum;
    public String adCode;
    public String address;
    public String floor;
    public String buildingId;
    public double latitude;
    public double longitude;
    /**
     * The unit depends on the caller; see setCarSpeedInfo.
     */
    public float speed;
}
