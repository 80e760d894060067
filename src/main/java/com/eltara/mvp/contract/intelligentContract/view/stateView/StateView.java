package com.eltara.mvp.contract.intelligentContract.view.stateView;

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
 * 按状态切换显示的容器（旧版）：setData(状态, {状态: BaseView 子类}, 数据) 显示该状态对应的界面。
 * 同一个状态的界面只建一次，之后再 setData 只换数据并用 isUpdate = true 刷新。
 */
public class StateView extends FrameLayout {

    private static final String TAG = "StateView";

    private final HashMap<String, BaseView> views = new HashMap<>();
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

    @SuppressWarnings("unchecked")
    public void setData(String state, Map<String, Class> config, Object data) {
        BaseView view = views.get(state);
        boolean isUpdate = view != null;
        if (view == null) {
            view = create(state, config, data, this);
            if (view == null) {
                removeAllViews();
                current = null;
                return;
            }
            views.put(state, view);
        } else {
            view.data = data;
        }
        if (current != view || view.getView().getParent() != this) {
            removeAllViews();
            View root = view.getView();
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            addView(root);
            current = view;
        }
        bind(view, config, isUpdate);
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
            return (BaseView) constructor.newInstance(parent.getContext(), data, parent);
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
