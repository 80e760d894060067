/*
 * Plain data holder for two AdasPoint values, t1 and br, and a distance; each getter returns its
 * field as stored and each setter overwrites it without any checks.
 */
package com.example.muheda.idas.model;

import com.cybenor.adas.apiserver.model.AdasPoint;

public class CarRectsDto {
    private AdasPoint t1;

    private AdasPoint br;

    /**
     * Stays 0.0 until setDistance is called.
     */
    private double distance;

    public AdasPoint getT1() {
        return t1;
    }

    public void setT1(AdasPoint t1) {
        this.t1 = t1;
    }

    public AdasPoint getBr() {
        return br;
    }

    public void setBr(AdasPoint br) {
        this.br = br;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
