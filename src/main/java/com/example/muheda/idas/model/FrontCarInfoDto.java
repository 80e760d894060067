/*
 * Mutable holder for two AdasPoint values, a distance and an integer state code; each getter
 * returns its field as stored and each setter overwrites it without checks.
 */
package com.example.muheda.idas.model;

import com.cybenor.adas.apiserver.model.AdasPoint;

public class FrontCarInfoDto {
    private AdasPoint t1;
    private AdasPoint br;
    /**
     * Package-private, so classes in the same package can read or write it directly, bypassing the
     * accessors.
     */
    double distance;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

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
    // 判断前车是否有，他的状态
    private int frontCarStateType= -1;

    public int getFrontCarStateType() {
        return frontCarStateType;
    }

    public void setFrontCarStateType(int frontCarStateType) {
        this.frontCarStateType = frontCarStateType;
    }
}
