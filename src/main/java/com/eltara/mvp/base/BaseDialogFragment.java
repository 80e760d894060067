package com.eltara.mvp.base;

import android.databinding.ViewDataBinding;

/**
 * 应用里的弹窗基类，与 mhdsystemkit 的弹窗基类同一套：getLayoutId() 给布局，initView()/init() 里用 mBinding，
 * setDialogSizeRatio / setGravity 定大小和位置，showDialog(activity) 显示。
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding> extends com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment<T> {
}
