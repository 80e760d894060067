/*
 * Plain holder for a plate recognition result, exposing the plate string, an index and two integer
 * confidences through getters and setters without validation.
 */
package com.cybenor.adas.apiserver.model;

public class LpnDetectInfo {

    /**
     * 识别的结果(第一个车牌字符串)
     */
    private String lpNumber;
    /**
     * 识别结果的检测(第一个车牌的)
     */
    private int index;
    /**
     * Integer score with no range enforced here; like index and fistCharConfidence, it defaults to
     * 0.
     */
    private int confidence;
    /**
     * 车牌第一个字是汉字置信度
     */
    private int fistCharConfidence;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getConfidence() {
        return confidence;
    }

    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public String getLpNumber() {
        return lpNumber;
    }

    public void setLpNumber(String lpNumber) {
        this.lpNumber = lpNumber;
    }

    public int getFistCharConfidence() {
        return fistCharConfidence;
    }

    public void setFistCharConfidence(int fistCharConfidence) {
        this.fistCharConfidence = fistCharConfidence;
    }



}
