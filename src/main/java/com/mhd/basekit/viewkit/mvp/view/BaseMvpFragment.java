package com.mhd.basekit.viewkit.mvp.view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.eltara.R;
import com.eltara.customtitleview.CustomTitleView;
import com.eltara.customtitleview.ITitleView;
import com.mhd.basekit.config.BaseConfig;
import com.mhd.basekit.viewkit.mvp.presenter.BasePresenter;
import com.mhd.basekit.viewkit.view.state.IStatePage;
import com.mhd.basekit.viewkit.view.state.PageState;

import java.util.HashMap;

/**
 * MVP Fragment 基类，与 BaseMvpActivity 相同的生命周期和状态界面。
 * <p>
 * onCreateView: creatConfig(), the layout (getLayoutId(), bound into mBinding, inside the state
 * layer). onViewCreated: creatPresenter() (attached), initStateMapConfig(), initView(), init().
 * The title bar is the CustomTitleView with id base_title in the layout, if it has one.
 *
 * @param <P> presenter
 * @param <C> page configuration
 * @param <B> binding of the page layout
 */
public abstract class BaseMvpFragment<P extends BasePresenter, C extends BaseConfig, B extends ViewDataBinding>
        extends Fragment implements IStatePage {

    protected P presenter;
    protected C config;
    protected B mBinding;
    private CustomTitleView base_title;
    protected HashMap<String, Class> stateMapConfig = new HashMap<>();
    private PageState mPageState;
    private boolean mIsShow = true;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract P creatPresenter();

    protected abstract C creatConfig();

    protected abstract void initView();

    protected abstract void init();

    protected abstract void replaceLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        config = creatConfig();
        mPageState = new PageState(inflater, container, this);
        mBinding = mPageState.inflateContent(inflater, getLayoutId(),
                PageState.typeArgument(getClass(), BaseMvpFragment.class, 2));
        return mPageState.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        base_title = (CustomTitleView) view.findViewById(R.id.base_title);
        if (base_title != null) {
            base_title.enableLeftShow(false);
            mPageState.keepBelow(base_title);
        }
        presenter = creatPresenter();
        if (presenter != null) {
            presenter.onMvpAttachView(this, savedInstanceState);
        }
        initStateMapConfig();
        initView();
        init();
    }

    /**
     * 状态界面配置：默认 NET_LOADING、NET_ERROR、NET_NO_DATA，子类可先调 super 再替换或增加。
     */
    protected void initStateMapConfig() {
        mPageState.defaultConfig(stateMapConfig);
    }

    protected void setTitleLeftLayout(ITitleView titleView) {
        if (base_title != null) {
            base_title.setTitleLeftLayout(titleView);
        }
    }

    protected void setTitleCenterLayout(ITitleView titleView) {
        if (base_title != null) {
            base_title.setTitleCenterLayout(titleView);
        }
    }

    protected void setTitleRightLayout(ITitleView titleView) {
        if (base_title != null) {
            base_title.setTitleRightLayout(titleView);
        }
    }

    protected void setIsShow(boolean isShow) {
        this.mIsShow = isShow;
        if (!isShow && mPageState != null) {
            mPageState.hide();
        }
    }

    protected boolean isShow() {
        return true;
    }

    public void showProgressDialog() {
        if (mPageState != null && mIsShow && isShow()) {
            mPageState.show(PageState.NET_LOADING, stateMapConfig);
        }
    }

    /**
     * @param type 1 加载完成，2 暂无数据，4 网络异常
     */
    public void hideProgressDialog(int type) {
        if (mPageState == null) {
            return;
        }
        if (mIsShow) {
            mPageState.dismiss(type, stateMapConfig);
        } else {
            mPageState.hide();
        }
    }

    /**
     * 收起状态层（加载中 / 暂无数据 / 网络异常），露出已有的页面内容（首页切回已加载过的列表时用）。
     */
    public void dismiss() {
        if (mPageState != null) {
            mPageState.hide();
        }
    }

    public void toastMessage(String msg) {
        if (getContext() != null && msg != null && msg.length() > 0) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStateReload() {
        showProgressDialog();
        replaceLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onMvpDestory();
        }
    }
}
