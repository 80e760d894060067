package com.eltara.mvp.contract.intelligentContract.view.stateView;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * StateView 里的一块界面（不用 DataBinding 的旧版）：构造时按 getLayoutId() 直接建出根 view，mBinding 为空；
 * 其余（data、initView / initListener、组合界面）同 mhdsystemkit 的 BaseView。
 */
public abstract class BaseView<D> extends com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView<D, ViewDataBinding> {

    public BaseView(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getLayoutId(), parent, false);
    }
}
