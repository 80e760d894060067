/*
 * Serializable bundle of three on/off flags and three integer settings, each with a plain getter
 * and setter that stores exactly what it is given and checks no range.
 */
package com.example.muheda.idas.model;

import java.io.Serializable;

public class SeetingDto implements Serializable{

    /**
     * Booleans start false and ints start 0, so a freshly constructed object has every flag off
     * and every number at zero until the setters run.
     */
    private boolean laneLine;
    private boolean car;
    private boolean person;
    private int warnSpeed;
    /**
     * Any int is accepted here, including negative values; nothing in this class limits the range.
     */
    private int warnSencitivity;
    private int runMode;

    public boolean isLaneLine() {
        return laneLine;
    }

    public void setLaneLine(boolean laneLine) {
        this.laneLine = laneLine;
    }

    public boolean isCar() {
        return car;
    }

    public void setCar(boolean car) {
        this.car = car;
    }

    public boolean isPerson() {
        return person;
    }

    public void setPerson(boolean person) {
        this.person = person;
    }

    public int getWarnSpeed() {
        return warnSpeed;
    }

    public void setWarnSpeed(int warnSpeed) {
        this.warnSpeed = warnSpeed;
    }

    public int getWarnSencitivity() {
        return warnSencitivity;
    }

    public void setWarnSencitivity(int warnSencitivity) {
        this.warnSencitivity = warnSencitivity;
    }

    public int getRunMode() {
        return runMode;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }
}
