package com.eltara.mvp.contract.intelligentContract.view.stateView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按状态切换显示的容器（旧版布局用的类名）：同 mhdsystemkit 的 StateView，界面是本包的 BaseView。
 */
public class StateView extends com.example.muheda.mhdsystemkit.systemUI.stateView.StateView {

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
