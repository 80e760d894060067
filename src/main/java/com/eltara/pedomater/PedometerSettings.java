package com.eltara.pedomater;

/**
 * 计步参数：体重（公斤）和步长（厘米）。
 */
public class PedometerSettings {

    private static final float BODY_WEIGHT = 60f;
    private static final float STEP_LENGTH = 65f;

    public float getBodyWeight() {
        return BODY_WEIGHT;
    }

    public float getStepLength() {
        return STEP_LENGTH;
    }
}
