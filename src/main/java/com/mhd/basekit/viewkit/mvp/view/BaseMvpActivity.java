package com.mhd.basekit.viewkit.mvp.view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import com.mhd.basekit.config.BaseConfig;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.view.BaseDBActivity;

/**
 * MVP 页面基类。
 * <p>
 * onCreate runs, in this order: creatConfig(), the page layout (getLayoutId(), bound into
 * mBinding), creatPresenter() (attached to this page), initStateMapConfig(), initView(), init().
 * replaceLoad() is called when the page is asked to load again (retry on the error view).
 * On destroy the presenter lets go of the page.
 *
 * @param <P> presenter
 * @param <C> page configuration
 * @param <B> binding of the page layout
 */
public abstract class BaseMvpActivity<P extends BasePresenter, C extends BaseConfig, B extends ViewDataBinding>
        extends BaseDBActivity<B> {

    protected P presenter;
    protected C config;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract P creatPresenter();

    protected abstract C creatConfig();

    protected abstract void initView();

    protected abstract void init();

    protected abstract void replaceLoad();

    @Override
    protected int getLayoutDBId() {
        return getLayoutId();
    }

    @Override
    protected void initConfig() {
        config = creatConfig();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initMvp(Bundle savedInstanceState) {
        presenter = creatPresenter();
        if (presenter != null) {
            presenter.onMvpAttachView(this, savedInstanceState);
        }
    }

    @Override
    protected void initDBView() {
        initView();
    }

    @Override
    protected void initDB() {
        init();
    }

    @Override
    protected void replaceDBLoad() {
        replaceLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onMvpDestory();
        }
    }
}
