package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.stateView.BaseView;

import java.util.HashMap;

/**
 * 评分/补贴区的提示状态：订单已开通服务、但还没有驾驶数据（或服务未生效）时显示的说明。
 */
public class Notification extends BaseView<Object> {

    public Notification(Context mContext, Object data, ViewGroup parentView) {
        super(mContext, data, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.drive_notification;
    }

    @Override
    protected void initView(View view, boolean filter) {
    }

    @Override
    protected void initListener(View view, boolean filter) {
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}
