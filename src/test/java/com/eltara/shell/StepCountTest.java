package com.eltara.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.SensorManager;

import com.eltara.pedomater.CaloriesNotifier;
import com.eltara.pedomater.PedometerSettings;
import com.eltara.pedomater.StepDetectorOne;
import com.eltara.pedomater.StepNotifier;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pedometer: the accelerometer detector drives StepNotifier (steps, saved as "mCount") and
 * CaloriesNotifier (saved as "calories"), the way PedometerService wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountTest {

    private int lastSteps = -1;
    private float lastCalories = -1;

    @Test
    public void walkingCountsStepsAndCalories() {
        PedometerSettings settings = new PedometerSettings();
        StepDetectorOne detector = new StepDetectorOne();
        detector.setSensitivity(Integer.valueOf(SPUtil.getString("sensitivity", "22")));
        StepNotifier steps = new StepNotifier(settings);
        steps.setSteps(SPUtil.getInt("mCount", 0));
        steps.addListener(new StepNotifier.Listener() {
            @Override
            public void stepsChanged(int value) {
                lastSteps = value;
            }

            @Override
            public void passValue() {
            }
        });
        detector.addStepListener(steps);
        CaloriesNotifier calories = new CaloriesNotifier(new CaloriesNotifier.Listener() {
            @Override
            public void valueChanged(float value) {
                lastCalories = value;
            }

            @Override
            public void passValue() {
            }
        }, settings);
        detector.addStepListener(calories);

        // ten strides: the acceleration swings between 4 and 16 m/s2 on every axis
        for (int i = 0; i < 20; i++) {
            float a = (i % 2 == 0) ? 16f : 4f;
            detector.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[]{a, a, a});
        }
        assertTrue("steps counted: " + lastSteps, lastSteps >= 5 && lastSteps <= 10);
        assertEquals(lastSteps, SPUtil.getInt("mCount", 0));
        assertTrue(lastCalories > 0);
        assertEquals(lastCalories, SPUtil.getFloat("calories", 0), 0.0001f);

        // a phone lying still (only sensor noise) counts nothing
        detector.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[]{9.8f, 0.2f, 0.1f});
        detector.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[]{9.8f, 0.2f, 0.1f});
        int before = lastSteps;
        for (int i = 0; i < 20; i++) {
            float n = (i % 2 == 0) ? 0.05f : -0.05f;
            detector.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[]{9.8f + n, 0.2f + n, 0.1f + n});
        }
        assertEquals(before, lastSteps);
    }
}
