/*
 * Fragment base that inflates the subclass's layout through DataBinding and stores the binding in
 * mBinding. It then runs onCreatInit and returns the binding's root as the fragment's view.
 */
package com.eltara.mvp.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseDBFragment  DataBinding 版本基类
 * @param <VB> ViewDataBinding
 */
public abstract class BaseDBFragment<VB extends ViewDataBinding> extends Fragment {


    protected VB mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, because the fragment manager attaches the
        // returned view. onCreatInit runs afterwards, so mBinding is already set.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
        onCreatInit();
        return mBinding.getRoot();
    }
     @LayoutRes
     protected abstract int getLayoutId();

    /**
     * 子类初始化方法
     */
    protected abstract void onCreatInit();

}
