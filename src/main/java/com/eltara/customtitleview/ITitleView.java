package com.eltara.customtitleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 标题栏中的一块（左、中、右）：子类给出布局，在构造时加载布局并初始化控件和监听，
 * 再由 CustomTitleView 放进对应的位置。
 */
public abstract class ITitleView {

    private View mView;

    public ITitleView(Context context) {
        mView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        initView(mView);
        initListener(mView);
    }

    protected abstract void initListener(View view);

    protected abstract void initView(View view);

    public abstract int getLayoutId();

    public View getView() {
        return mView;
    }
}
