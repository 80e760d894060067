/*
 * Keeps the step count, stored under the "mCount" preference, and pushes it to every registered
 * Listener. Steps arrive through BaseNotifer.onStep into onDataChage; setSteps overwrites the
 * count and reloadSettings resends it.
 */
package com.eltara.pedomater;

import android.util.Log;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.mvp.muhedakit.util.LogUtil;

import java.util.ArrayList;

public class StepNotifier extends BaseNotifer {
    public interface Listener {
        public void stepsChanged(int value);

        public void passValue();
    }

    private int mCount = 0;

    private ArrayList<Listener> mListeners = new ArrayList<>();

    public StepNotifier(PedometerSettings settings) {
        super(settings);
    }

    /**
     * Set the step count and take appropriate actions.
     */
    public void setSteps(int steps) {
        // Writes through to the preference and notifies at once, so listeners added later miss
        // this value.
        mCount = steps;
        SPUtil.setInt("mCount", mCount);
        LogUtil.e("StepNotifier setSteps  " + steps);
        notifyListener();
    }

    /**
     * Add listener to this notifier.
     */
    public void addListener(Listener l) {
        mListeners.add(l);
    }


    @Override
    public void onDataChage() {
        // Re-reads the stored value first, so it counts on from writes by other code such as
        // PedometerService.saveData; e.g. a stored 40 becomes 41.
        mCount = SPUtil.getInt("mCount", mCount);
        mCount++;
        SPUtil.setInt("mCount", mCount);
        Log.e("steps-->", mCount + "");
        notifyListener();
    }

    @Override
    public void execute() {

    }

    @Override
    public void reloadSettings() {
        notifyListener();
    }

    @Override
    public void notifyListener() {
        for (Listener listener : mListeners) {
            listener.stepsChanged(mCount);
        }
    }

    public int getCount() {
        return mCount;
    }
}
