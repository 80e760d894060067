package com.cybenor.adas.gps;

/**
 * Callback that GpsLocator invokes on every GPS tick with the current fix and speed.
 */
public interface LocationTickListener {

    /**
     * Called once per GPS update (roughly 1 Hz), after the GpsLocator has
     * already refreshed AdasConf.GPS_SPEED_RATE from the raw location.
     *
     * @param longitude longitude in decimal degrees
     * @param latitude latitude in decimal degrees
     * @param speedKmh scaled speed in km/h
     */
    void onTickArrive(double longitude, double latitude, double speedKmh);
}
