package com.eltara.pedomater;

import android.hardware.SensorListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

/**
 * 用加速度传感器识别步子（旧版 SensorListener 接口）：三轴加速度合成一条曲线，
 * 方向改变且前后两个极值之差超过灵敏度门限时记一步，并通知每个 StepListener。
 */
public class StepDetectorOne implements SensorListener {

    private float mLimit = 10;
    private float mLastValues[] = new float[3 * 2];
    private float mScale[] = new float[2];
    private float mYOffset;

    private float mLastDirections[] = new float[3 * 2];
    private float mLastExtremes[][] = {new float[3 * 2], new float[3 * 2]};
    private float mLastDiff[] = new float[3 * 2];
    private int mLastMatch = -1;

    private ArrayList<StepListener> mStepListeners = new ArrayList<StepListener>();

    public StepDetectorOne() {
        int h = 480;
        mYOffset = h * 0.5f;
        mScale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
        mScale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));
    }

    /**
     * 灵敏度：数值越小越灵敏。
     */
    public void setSensitivity(float sensitivity) {
        mLimit = sensitivity;
    }

    public void addStepListener(StepListener sl) {
        mStepListeners.add(sl);
    }

    @Override
    public void onSensorChanged(int sensor, float[] values) {
        synchronized (this) {
            if (sensor != SensorManager.SENSOR_ACCELEROMETER) {
                return;
            }
            float vSum = 0;
            for (int i = 0; i < 3; i++) {
                vSum += mYOffset + values[i] * mScale[1];
            }
            int k = 0;
            float v = vSum / 3;

            float direction = (v > mLastValues[k] ? 1 : (v < mLastValues[k] ? -1 : 0));
            if (direction == -mLastDirections[k]) {
                // 方向改变
                int extType = (direction > 0 ? 0 : 1); // 0 极小值, 1 极大值
                mLastExtremes[extType][k] = mLastValues[k];
                float diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k]);

                if (diff > mLimit) {
                    boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3);
                    boolean isPreviousLargeEnough = mLastDiff[k] > (diff / 3);
                    boolean isNotContra = (mLastMatch != 1 - extType);

                    if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                        for (StepListener stepListener : mStepListeners) {
                            stepListener.onStep();
                        }
                        mLastMatch = extType;
                    } else {
                        mLastMatch = -1;
                    }
                }
                mLastDiff[k] = diff;
            }
            mLastDirections[k] = direction;
            mLastValues[k] = v;
        }
    }

    @Override
    public void onAccuracyChanged(int sensor, int accuracy) {
    }
}
