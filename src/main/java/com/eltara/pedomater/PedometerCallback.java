/*
 * Receives the step and calorie values that PedometerService forwards from its notifiers.
 */
package com.eltara.pedomater;

public interface PedometerCallback {
    void stepsChanged(int value);
    void caloriesChanged(float value);
}
