package com.eltara.pedomater;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;

/**
 * 按步数累计消耗的卡路里（走路每公斤体重每公里约0.708千卡），每步保存一次并通知 Listener。
 */
public class CaloriesNotifier extends BaseNotifer {

    public interface Listener {
        public void valueChanged(float value);

        public void passValue();
    }

    private static final double WALKING_FACTOR = 0.708;

    private Listener mListener;
    private float mCalories = 0;
    private float mBodyWeight;
    private float mStepLength;

    public CaloriesNotifier(Listener listener, PedometerSettings settings) {
        super(settings);
        mListener = listener;
        reloadSettings();
    }

    public void setCalories(float calories) {
        mCalories = calories;
        notifyListener();
    }

    @Override
    public void onDataChage() {
        mCalories += (float) (mBodyWeight * WALKING_FACTOR * mStepLength / 100000.0);
        SPUtil.setFloat("calories", mCalories);
        notifyListener();
    }

    @Override
    public void execute() {
        if (mListener != null) {
            mListener.passValue();
        }
    }

    @Override
    public void reloadSettings() {
        mBodyWeight = mSettings.getBodyWeight();
        mStepLength = mSettings.getStepLength();
        notifyListener();
    }

    @Override
    public void notifyListener() {
        if (mListener != null) {
            mListener.valueChanged(mCalories);
        }
    }
}
