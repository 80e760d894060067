/*
 * Adapts StepListener to two subclass hooks: each onStep call runs onDataChage and each passValue
 * call runs execute. Subclasses such as StepNotifier also supply reloadSettings and
 * notifyListener.
 */
package com.eltara.pedomater;

public abstract class BaseNotifer implements StepListener {
    public PedometerSettings mSettings;
    public BaseNotifer(PedometerSettings settings) {
        mSettings = settings;
    }




    /**
     * Called when a step has been detected.
     */
    @Override
    public void onStep() {
        onDataChage();
    }


    /**
     * 更新步数后执行的操作
     */
    @Override
    public void passValue() {
        execute();
    }


    public abstract void execute();
    public abstract void onDataChage();
    public abstract void reloadSettings();
    public abstract void notifyListener();
}
