/*
 * Describes the front car chosen from a CdwDetectInfo: its box, a distance value, an absolute
 * distance and a warning state type, all filled in by MatDrawProcessMan.ProcessCarValue.
 */
package com.cybenor.adas.apiserver.model;

public class FrontCarInfo {
    private AdasRect carRect;
    /**
     * ProcessCarValue sets this to the Y of the box's bottom-right corner.
     */
    private double carDis;
    private double absDis;
    /**
     * Stays -1 until ProcessCarValue assigns a tracker level or, on the center-car path, 3.
     */
    private int frontCarStateType = -1;

    public AdasRect getCarRect() {
        return carRect;
    }

    public void setCarRect(AdasRect carRect) {
        this.carRect = carRect;
    }

    public double getCarDis() {
        return carDis;
    }

    public void setCarDis(double carDis) {
        this.carDis = carDis;
    }

    public double getAbsDis() {
        return absDis;
    }

    public void setAbsDis(double absDis) {
        this.absDis = absDis;
    }

    public int getFrontCarStateType() {
        return frontCarStateType;
    }

    public void setFrontCarStateType(int frontCarStateType) {
        this.frontCarStateType = frontCarStateType;
    }
}
