package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.stateView.BaseView;

import java.util.HashMap;

/**
 * 评分/补贴区的"暂无服务"状态：当前车辆（订单）没有可显示的驾驶评分与补贴时显示的提示。
 */
public class NoService extends BaseView<Object> {

    public NoService(Context mContext, Object data, ViewGroup parentView) {
        super(mContext, data, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.drive_no_service;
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
