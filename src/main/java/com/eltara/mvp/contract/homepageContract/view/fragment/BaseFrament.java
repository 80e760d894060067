package com.eltara.mvp.contract.homepageContract.view.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：加载 getLayoutId() 的布局后调用 afterCreate；
 * 宿主 Activity 收到 onNewIntent 时可转给当前 Fragment。
 */
public abstract class BaseFrament extends Fragment {

    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        afterCreate(savedInstanceState);
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void afterCreate(Bundle savedInstanceState);

    public void onNewIntent(Intent intent) {
    }
}
