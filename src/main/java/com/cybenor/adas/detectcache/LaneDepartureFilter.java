/*
 * Smooths lane departure results across frames. Frames flagged with departure value 1 feed a
 * rolling history of lane geometry; once averages exist, each frame's lane widths and right-line
 * height are checked against them. A frame outside the tolerance makes currentData fall back to
 * the last stable frame. A departure of 2 or 3 with at least twice the average line count is reset
 * to 1. updateLaneData takes a new frame, updateLaneDataFromField reruns the same steps on the
 * held currentData, and getCurrentData returns the result; all three share the history, averages
 * and counter.
 */
package com.cybenor.adas.detectcache;

import com.cybenor.adas.dao.CybeNorLdwData;
import com.cybenor.adas.dao.DetectDataInfo;

import java.util.ArrayList;
import java.util.List;

public final class LaneDepartureFilter {
    /**
     * Frame being filtered; it may be swapped for lastStableData, which is null until some frame
     * proves stable.
     */
    DetectDataInfo currentData;

    /**
     * Holds at most 10 departure-1 frames, oldest first; any frame not flagged 1 clears it.
     */
    ArrayList<CybeNorLdwData> laneHistory = new ArrayList<>();
    /**
     * Last departure-1 frame whose geometry fit the averages.
     */
    DetectDataInfo lastStableData;
    /**
     * The averages start at 0 and survive a history clear; avgLaneOffsetFar above 0 is the sign
     * that they have been computed.
     */
    int avgLaneOffsetNear;
    int avgLaneOffsetFar;
    int avgLaneSlope;
    int avgLineCount;
    /**
     * Counts departure-1 frames before the history starts; it stops at 15 and is never reset, so
     * the warm-up happens once per instance.
     */
    int frameCounter;

    private DetectDataInfo getCurrentData() {
        return this.currentData;
    }

    /**
     * Timeline: the first 15 departure-1 frames only raise frameCounter and the next 10 fill the
     * history. With no break, the 26th frame first replaces the oldest entry and computes
     * averages. A break after the warm-up empties the history, which must refill to 10 before the
     * averages change again.
     */
    private void updateLaneData(DetectDataInfo detectDataInfo) {
        boolean recordLane;
        List<CybeNorLdwData.CybeNorPoint> left_line;
        List<CybeNorLdwData.CybeNorPoint> right_line;
        CybeNorLdwData tmpLaneData;
        int n1_w;
        int n2_w;
        int min;
        this.currentData = detectDataInfo;
        if (this.currentData != null) {
            tmpLaneData = this.currentData.getLaneData();
            // Only a departure value of exactly 1 is recorded; null lane data is treated like any
            // other value.
            if (tmpLaneData == null || tmpLaneData.getDeparture_value() != 1) {
                recordLane = false;
            } else {
                recordLane = true;
            }
        } else {
            recordLane = false;
            tmpLaneData = null;
        }
        if (recordLane) {
            // skip the first frames, then keep a sliding window of the last 10 lanes
            if (this.frameCounter >= 15) {
                if (this.laneHistory.size() < 10) {
                    this.laneHistory.add(tmpLaneData);
                } else {
                    this.laneHistory.remove(0);
                    this.laneHistory.add(tmpLaneData);
                    int count = this.laneHistory.size();
                    int i = 0;
                    int sumFar = 0;
                    int sumNear = 0;
                    int sumSlope = 0;
                    int sumLines = 0;
                    while (i < count) {
                        CybeNorLdwData tmpLaneData2 = this.laneHistory.get(i);
                        List<CybeNorLdwData.CybeNorPoint> left_line2 = tmpLaneData2.getLeft_line();
                        List<CybeNorLdwData.CybeNorPoint> right_line2 = tmpLaneData2.getRight_line();
                        // Each line needs at least three points. Index 2 gives the near width,
                        // index 0 the far width, and the right line's y change between them gives
                        // the height.
                        int nearWidth = right_line2.get(2).getX() - left_line2.get(2).getX();
                        int farWidth = right_line2.get(0).getX() - left_line2.get(0).getX();
                        int height = right_line2.get(0).getY() - right_line2.get(2).getY();
                        sumNear += nearWidth;
                        sumFar += farWidth;
                        sumSlope += height;
                        sumLines += tmpLaneData2.getLine_count();
                        ++i;
                    }
                    // Integer division truncates: near widths summing to 3005 over 10 frames give
                    // 300.
                    this.avgLaneOffsetNear = sumNear / count;
                    this.avgLaneOffsetFar = sumFar / count;
                    this.avgLaneSlope = sumSlope / count;
                    this.avgLineCount = sumLines / count;
                }
            } else {
                ++this.frameCounter;
            }
        } else {
            this.laneHistory.clear();
        }

        // Runs for departure 1, 2 or 3 once averages exist, even when this frame did not enter the
        // history.
        if (this.avgLaneOffsetFar > 0 && tmpLaneData != null && (tmpLaneData.getDeparture_value() == 1 || tmpLaneData.getDeparture_value() == 2 || tmpLaneData.getDeparture_value() == 3)) {
            left_line = tmpLaneData.getLeft_line();
            right_line = tmpLaneData.getRight_line();

            n1_w = right_line.get(2).getX() - left_line.get(2).getX();
            n2_w = right_line.get(0).getX() - left_line.get(0).getX();
            min = right_line.get(0).getY() - right_line.get(2).getY();
            // lanes within a third of the averages count as plausible, otherwise fall back to the last stable data
            if (n1_w >= this.avgLaneOffsetNear - this.avgLaneOffsetNear / 3 && n1_w <= this.avgLaneOffsetNear + this.avgLaneOffsetNear / 3 && n2_w >= this.avgLaneOffsetFar - this.avgLaneOffsetFar / 3 && n2_w <= this.avgLaneOffsetFar + this.avgLaneOffsetFar / 3 && min >= this.avgLaneSlope - Math.abs(this.avgLaneSlope) / 3 && min <= this.avgLaneSlope + Math.abs(this.avgLaneSlope) / 3) {
                // Only departure-1 frames become stable; a fitting frame with 2 or 3 keeps
                // currentData unchanged.
                if (tmpLaneData.getDeparture_value() == 1) {
                    this.lastStableData = this.currentData;
                }
            } else {
                this.currentData = this.lastStableData;
            }

            // With avgLineCount 4, a departure 2 or 3 frame reporting 8 lines is set to 1. The
            // change is made on this frame's lane object even when currentData was swapped for
            // lastStableData.
            if (this.avgLineCount > 0 && tmpLaneData.getLine_count() >= 2 * this.avgLineCount && (tmpLaneData.getDeparture_value() == 2 || tmpLaneData.getDeparture_value() == 3)) {
                tmpLaneData.setDeparture_value(1);
            }
        }
    }

    /**
     * Same steps as updateLaneData but on the held currentData. Calling it after updateLaneData
     * runs that frame through the history and counter again.
     */
    private void updateLaneDataFromField() {
        List<CybeNorLdwData.CybeNorPoint> left_line;
        List<CybeNorLdwData.CybeNorPoint> right_line;
        boolean recordLane;
        CybeNorLdwData tmpLaneData;
        int n1_w;
        int n2_w;
        int min;

        if (this.currentData != null) {
            tmpLaneData = this.currentData.getLaneData();
            if (tmpLaneData == null || tmpLaneData.getDeparture_value() != 1) {
                recordLane = false;
            } else {
                recordLane = true;
            }
        } else {
            recordLane = false;
            tmpLaneData = null;
        }
        int i;
        if (recordLane) {
            if (this.frameCounter >= 15) {
                if (this.laneHistory.size() < 10) {
                    this.laneHistory.add(tmpLaneData);
                } else {
                    this.laneHistory.remove(0);
                    this.laneHistory.add(tmpLaneData);
                    int count = this.laneHistory.size();
                    int sumNear = 0;
                    int sumSlope = 0;
                    int sumLines = 0;
                    int sumFar = 0;
                    i = 0;
                    while (i < count) {
                        CybeNorLdwData tmpLaneData2 = this.laneHistory.get(i);
                        List<CybeNorLdwData.CybeNorPoint> left_line2 = tmpLaneData2.getLeft_line();
                        List<CybeNorLdwData.CybeNorPoint> right_line2 = tmpLaneData2.getRight_line();
                        int nearWidth = right_line2.get(2).getX() - left_line2.get(2).getX();
                        int farWidth = right_line2.get(0).getX() - left_line2.get(0).getX();
                        int height = right_line2.get(0).getY() - right_line2.get(2).getY();
                        sumNear += nearWidth;
                        sumFar += farWidth;
                        sumSlope += height;
                        sumLines += tmpLaneData2.getLine_count();
                        ++i;
                    }
                    this.avgLaneOffsetNear = sumNear / count;
                    this.avgLaneOffsetFar = sumFar / count;
                    this.avgLaneSlope = sumSlope / count;
                    this.avgLineCount = sumLines / count;
                }
            } else {
                ++this.frameCounter;
            }
        } else {
            this.laneHistory.clear();
        }

        if (this.avgLaneOffsetFar > 0 && tmpLaneData != null && (tmpLaneData.getDeparture_value() == 1 || tmpLaneData.getDeparture_value() == 2 || tmpLaneData.getDeparture_value() == 3)) {
            left_line = tmpLaneData.getLeft_line();
            right_line = tmpLaneData.getRight_line();

            n1_w = right_line.get(2).getX() - left_line.get(2).getX();
            n2_w = right_line.get(0).getX() - left_line.get(0).getX();
            min = right_line.get(0).getY() - right_line.get(2).getY();
            if (n1_w >= this.avgLaneOffsetNear - this.avgLaneOffsetNear / 3 && n1_w <= this.avgLaneOffsetNear + this.avgLaneOffsetNear / 3 && n2_w >= this.avgLaneOffsetFar - this.avgLaneOffsetFar / 3 && n2_w <= this.avgLaneOffsetFar + this.avgLaneOffsetFar / 3 && min >= this.avgLaneSlope - Math.abs(this.avgLaneSlope) / 3 && min <= this.avgLaneSlope + Math.abs(this.avgLaneSlope) / 3) {
                if (tmpLaneData.getDeparture_value() == 1) {
                    this.lastStableData = this.currentData;
                }
            } else {
                // If lastStableData is null here, currentData becomes null, and the next call on
                // the field records nothing and clears the history.
                this.currentData = this.lastStableData;
            }

            if (this.avgLineCount > 0 && tmpLaneData.getLine_count() >= this.avgLineCount * 2 && (tmpLaneData.getDeparture_value() == 2 || tmpLaneData.getDeparture_value() == 3)) {
                tmpLaneData.setDeparture_value(1);
            }
        }
    }


    /**
     * Recomputes the four averages over the whole history. Integer division by count throws
     * ArithmeticException when the history is empty, so it needs at least one entry.
     */
    private void computeAverages() {
        int count = this.laneHistory.size();
        int sumLines = 0;
        int sumSlope = 0;
        int sumFar = 0;
        int sumNear = 0;
        for (int i = 0; i < count; i++) {
            CybeNorLdwData laneData = this.laneHistory.get(i);
            List<CybeNorLdwData.CybeNorPoint> left_line = laneData.getLeft_line();
            List<CybeNorLdwData.CybeNorPoint> right_line = laneData.getRight_line();
            int nearWidth = right_line.get(2).getX() - left_line.get(2).getX();
            int farWidth = right_line.get(0).getX() - left_line.get(0).getX();
            int height = right_line.get(0).getY() - right_line.get(2).getY();
            sumNear += nearWidth;
            sumFar += farWidth;
            sumSlope += height;
            sumLines += laneData.getLine_count();
        }
        this.avgLaneOffsetNear = sumNear / count;
        this.avgLaneOffsetFar = sumFar / count;
        this.avgLaneSlope = sumSlope / count;
        this.avgLineCount = sumLines / count;
    }


}
