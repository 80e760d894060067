/*
 * Carries one frame's detected car boxes, a show type, and the front car that
 * MatDrawProcessMan.ProcessCarValue picks from those boxes and attaches here.
 */
package com.cybenor.adas.apiserver.model;

import java.util.ArrayList;
import java.util.List;

public class CdwDetectInfo {

    public List<AdasRect> carRects = new ArrayList<>();

    private long startTime;

    private long endTime;

    /**
     * Stays -1 until set; ProcessCarValue treats 1 as the in-lane selection path and every other
     * value as the center-car path.
     */
    private int showType = -1;

    FrontCarInfo frontCarInfo;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public FrontCarInfo getFrontCarInfo() {
        return frontCarInfo;
    }

    public void setFrontCarInfo(FrontCarInfo frontCarInfo) {
        this.frontCarInfo = frontCarInfo;
    }
}
