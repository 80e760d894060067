/*
 * Plain data holder for one detected box: two corner points plus a distance, a display flag, a
 * state code, a label and a score, all set and read through accessors with no validation.
 */
package com.cybenor.adas.apiserver.model;

public class AdasRect {

    private AdasPoint t1;// 目标框左上角坐标
    private AdasPoint br;// 目标框右下角坐标
    /**
     * Copied into FrontCarInfo by MatDrawProcessMan only on its in-lane selection path.
     */
    private double absDis;
    private boolean showDis = true; // 车前是否显示距离
    private int carState = -1; // 车前的状态
    private int label;
    private double score; // 精度

    /**
     * Only the corners are set here; absDis, label and score start at 0, showDis at true and
     * carState at -1.
     */
    public AdasRect(AdasPoint t1, AdasPoint br) {
        this.t1 = t1;
        this.br = br;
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

    public double getAbsDis() {
        return absDis;
    }

    public void setAbsDis(double absDis) {
        this.absDis = absDis;
    }

    public boolean isShowDis() {
        return showDis;
    }

    public void setShowDis(boolean showDis) {
        this.showDis = showDis;
    }

    public int getCarState() {
        return carState;
    }

    public void setCarState(int carState) {
        this.carState = carState;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
