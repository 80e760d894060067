/*
 * Holds one frame's lane detection result: a state code, a LaneResultType, six lane points, a show
 * type, two vpy values and a lane count. MatDrawProcessMan.ProcessLaneValue reads detectState and
 * may rewrite both it and the show type.
 */
package com.cybenor.adas.apiserver.model;

import com.cybenor.adas.dao.LaneResultType;

public class LdwDetectInfo {
    /**
     * ProcessLaneValue handles 1, 2 and 3. It rewrites 2 to 20 and 3 to 30 while its output
     * interval has not elapsed; 0, the default, passes through untouched.
     */
    private int detectState = 0;
    private LaneResultType detectResult;
    public AdasPoint[] lineRect = new AdasPoint[6];

    private int ShowType = -1;

    private double vpy0;

    private double vpy1;

    private int laneCount;

    public int getDetectState() {
        return detectState;
    }

    public void setDetectState(int detectState) {
        this.detectState = detectState;
    }

    public LaneResultType getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(LaneResultType detectResult) {
        this.detectResult = detectResult;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public double getVpy0() {
        return vpy0;
    }

    public void setVpy0(double vpy0) {
        this.vpy0 = vpy0;
    }

    public double getVpy1() {
        return vpy1;
    }

    public void setVpy1(double vpy1) {
        this.vpy1 = vpy1;
    }

    public int getLaneCount() {
        return laneCount;
    }

    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }
}
