/*
 * Holds a detection state code and an array of AdasPoint values; the getters and setters pass the
 * array reference through as is.
 */
package com.example.muheda.idas.model;

import com.cybenor.adas.apiserver.model.AdasPoint;

public class LaneDto {

    private int detectState;
    /**
     * Allocated with six null slots; setLineRect replaces the whole reference, so the length
     * becomes whatever the caller passes.
     */
    public AdasPoint[] lineRect =new AdasPoint[6];

    public int getDetectState() {
        return detectState;
    }

    public void setDetectState(int detectState) {
        this.detectState = detectState;
    }

    public AdasPoint[] getLineRect() {
        return lineRect;
    }

    public void setLineRect(AdasPoint[] lineRect) {
        this.lineRect = lineRect;
    }
}
