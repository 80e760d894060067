package com.cybenor.adas.dao;

/**
 * 车牌检测数据
 */
public class LPDData {
    private int index;
    private int confidence;
    private String lpNumber;
    private int fistCharConfidence;

    public int getIndex() {
        return index;
    }

    public int getConfidence() {
        return confidence;
    }

    public String getLpNumber() {
        return lpNumber;
    }

    public int getFistCharConfidence() {
        return fistCharConfidence;
    }
}
