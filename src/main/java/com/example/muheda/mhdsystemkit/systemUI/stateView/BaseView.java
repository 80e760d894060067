package com.example.muheda.mhdsystemkit.systemUI.stateView;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * StateView 里的一块界面：构造时按 getLayoutId() 建出 mBinding，data 是 StateView.setData 传进来的数据。
 * StateView 显示它时调用 initView / initListener，第二个参数第一次为 false，之后用新数据刷新时为 true。
 * combinationViewBuilder() 不为空时，布局里 id 为 combinationViewId 的容器再放进 tag 对应的另一块界面（同一份数据）。
 * 所在 Activity 的 onResume / onPause / onDestroy 会转给它。
 */
public abstract class BaseView<D, B extends ViewDataBinding> {

    protected D data;
    protected B mBinding;
    protected Context mContext;
    private final View rootView;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    @SuppressWarnings("unchecked")
    public BaseView(Context context, Object data, ViewGroup parent) {
        this.mContext = context;
        this.data = (D) data;
        rootView = inflate(LayoutInflater.from(context), parent);
        bindLifecycle(context);
    }

    /**
     * 建出根 view：默认按 getLayoutId() 建出 mBinding；不用 DataBinding 的界面覆盖它，直接 inflate 布局。
     */
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return mBinding.getRoot();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, boolean isUpdate);

    protected abstract void initListener(View view, boolean isUpdate);

    protected abstract void initViewConfigure(HashMap<String, Class> viewConfigure);

    protected abstract ConbinationBuilder combinationViewBuilder();

    /**
     * 界面作为 IBaseView 时请求出错的回调；默认不处理，需要的子类覆盖。
     */
    public void error() {
    }

    public View getView() {
        return rootView;
    }

    public D getData() {
        return data;
    }

    protected void onCreate() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
        if (lifecycleCallbacks != null && mContext != null) {
            Activity activity = findActivity(mContext);
            if (activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            lifecycleCallbacks = null;
        }
    }

    private void bindLifecycle(Context context) {
        final Activity activity = findActivity(context);
        if (activity == null || activity.getApplication() == null) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    onDestroy();
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 组合：本界面布局里 id 为 combinationViewId 的 ViewGroup 里，再显示 tag 对应的界面。
     */
    public class ConbinationBuilder {
        private int combinationViewId;
        private String tag;

        public ConbinationBuilder setCombinationViewId(int combinationViewId) {
            this.combinationViewId = combinationViewId;
            return this;
        }

        public ConbinationBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public int getCombinationViewId() {
            return combinationViewId;
        }

        public String getTag() {
            return tag;
        }
    }
}
