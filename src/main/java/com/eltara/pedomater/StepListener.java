/*
 * Two callbacks that BaseNotifer maps to onDataChage and execute respectively.
 */
package com.eltara.pedomater;

/**
 * 步数监听
 */
public interface StepListener {
    public void onStep();
    public void passValue();
}
