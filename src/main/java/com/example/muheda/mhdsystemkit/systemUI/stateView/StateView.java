package com.example.muheda.mhdsystemkit.systemUI.stateView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 按状态切换显示的容器：setData(状态, {状态: BaseView 子类}, 数据) 显示该状态对应的界面。
 * 同一个状态的界面只建一次，之后再 setData 只换数据并用 isUpdate = true 刷新。
 * setData(状态, 配置) 只记下状态和配置，等有数据时再建界面。
 */
public class StateView extends FrameLayout {

    private static final String TAG = "StateView";

    private final HashMap<String, BaseView> views = new HashMap<>();
    private String state;
    private Map<String, Class> config;
    private BaseView current;

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String state, Map<String, Class> config) {
        this.state = state;
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    public void setData(String state, Map<String, Class> config, Object data) {
        this.state = state;
        this.config = config;
        BaseView view = views.get(state);
        if (view == null) {
            view = create(state, config, data, this);
            if (view == null) {
                removeAllViews();
                current = null;
                return;
            }
            views.put(state, view);
            show(view);
            bind(view, config, false);
        } else {
            view.data = data;
            show(view);
            bind(view, config, true);
        }
    }

    public BaseView getCurrentView() {
        return current;
    }

    public String getState() {
        return state;
    }

    private void show(BaseView view) {
        if (current == view && view.getView().getParent() == this) {
            return;
        }
        removeAllViews();
        View root = view.getView();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        addView(root);
        current = view;
    }

    @SuppressWarnings("unchecked")
    private static void bind(BaseView view, Map<String, Class> config, boolean isUpdate) {
        HashMap<String, Class> viewConfigure = new HashMap<>();
        if (config != null) {
            viewConfigure.putAll(config);
        }
        view.initViewConfigure(viewConfigure);
        view.initView(view.getView(), isUpdate);
        view.initListener(view.getView(), isUpdate);
        BaseView.ConbinationBuilder builder = view.combinationViewBuilder();
        if (builder == null || builder.getTag() == null) {
            return;
        }
        View container = view.getView().findViewById(builder.getCombinationViewId());
        if (!(container instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) container;
        Object tagged = group.getTag(builder.getCombinationViewId());
        if (tagged instanceof BaseView) {
            BaseView child = (BaseView) tagged;
            child.data = view.data;
            bind(child, viewConfigure, true);
            return;
        }
        BaseView child = create(builder.getTag(), viewConfigure, view.data, group);
        if (child == null) {
            return;
        }
        group.setTag(builder.getCombinationViewId(), child);
        group.addView(child.getView());
        bind(child, viewConfigure, false);
    }

    private static BaseView create(String state, Map<String, Class> config, Object data, ViewGroup parent) {
        if (config == null || config.get(state) == null) {
            Log.w(TAG, "no view for state " + state);
            return null;
        }
        try {
            Constructor constructor = config.get(state).getConstructor(Context.class, Object.class, ViewGroup.class);
            BaseView view = (BaseView) constructor.newInstance(parent.getContext(), data, parent);
            view.onCreate();
            return view;
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + config.get(state), e);
        }
    }
}
