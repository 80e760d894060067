package com.mhd.basekit.viewkit.view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.eltara.R;
import com.eltara.customtitleview.CustomTitleView;
import com.eltara.customtitleview.ITitleView;
import com.mhd.basekit.viewkit.view.state.IStatePage;
import com.mhd.basekit.viewkit.view.state.PageState;

import java.util.HashMap;

/**
 * DataBinding 页面基类。
 * <p>
 * onCreate runs, in this order: initConfig() (read the intent), the page layout
 * (getLayoutDBId(), bound into mBinding, inside the state layer), initMvp(savedInstanceState),
 * initStateMapConfig(), initDBView(), initDB(). The title bar is the CustomTitleView with id
 * base_title that the page layout includes (layout "title"); its back button finishes the page.
 * <p>
 * States: showProgressDialog() shows NET_LOADING (when isShow() allows), hideProgressDialog(1)
 * hides the layer, (2) shows NET_NO_DATA, (4) shows NET_ERROR, whose retry calls replaceDBLoad().
 * The classes for the states come from stateMapConfig; setIsShow(false) turns the layer off.
 *
 * @param <B> binding of the page layout
 */
public abstract class BaseDBActivity<B extends ViewDataBinding> extends AppCompatActivity implements IStatePage {

    protected B mBinding;
    protected CustomTitleView base_title;
    protected HashMap<String, Class> stateMapConfig = new HashMap<>();
    private PageState mPageState;
    private boolean mIsShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initConfig();
        mPageState = new PageState(getLayoutInflater(), null, this);
        mBinding = mPageState.inflateContent(getLayoutInflater(), getLayoutDBId(),
                PageState.typeArgument(getClass(), BaseDBActivity.class, 0));
        setContentView(mPageState.getRoot());
        base_title = (CustomTitleView) findViewById(R.id.base_title);
        if (base_title != null) {
            base_title.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mPageState.keepBelow(base_title);
        }
        initMvp(savedInstanceState);
        initStateMapConfig();
        initDBView();
        initDB();
    }

    @LayoutRes
    protected abstract int getLayoutDBId();

    /**
     * 读取页面参数，最先调用。
     */
    protected abstract void initConfig();

    protected abstract void initMvp(Bundle savedInstanceState);

    protected abstract void initDBView();

    protected abstract void initDB();

    /**
     * 网络异常后点"重新加载"时调用。
     */
    protected abstract void replaceDBLoad();

    /**
     * 状态界面配置：默认 NET_LOADING、NET_ERROR、NET_NO_DATA，子类可先调 super 再替换或增加。
     */
    protected void initStateMapConfig() {
        mPageState.defaultConfig(stateMapConfig);
    }

    public CustomTitleView getBaseTitle() {
        return base_title;
    }

    public void setTitle(String title) {
        super.setTitle(title);
        if (base_title != null) {
            base_title.setTitle(title);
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

    /**
     * 整个标题栏换成自定义的（不再显示返回键）。
     */
    protected void setCustomTitle(ITitleView titleView) {
        if (base_title != null) {
            base_title.enableLeftShow(false);
            base_title.setTitleCenterLayout(titleView);
        }
    }

    /**
     * false 时不再显示加载中、暂无数据、网络异常界面。
     */
    protected void setIsShow(boolean isShow) {
        this.mIsShow = isShow;
        if (!isShow) {
            mPageState.hide();
        }
    }

    /**
     * 这次加载是否显示加载中界面，子类可按页码等决定。
     */
    protected boolean isShow() {
        return true;
    }

    public void showProgressDialog() {
        if (mIsShow && isShow()) {
            mPageState.show(PageState.NET_LOADING, stateMapConfig);
        }
    }

    /**
     * @param type 1 加载完成，2 暂无数据，4 网络异常
     */
    public void hideProgressDialog(int type) {
        if (mIsShow) {
            mPageState.dismiss(type, stateMapConfig);
        } else {
            mPageState.hide();
        }
    }

    public void toastMessage(String msg) {
        if (msg != null && msg.length() > 0) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStateReload() {
        showProgressDialog();
        replaceDBLoad();
    }
}
