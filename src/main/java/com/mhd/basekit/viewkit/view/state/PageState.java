package com.mhd.basekit.viewkit.view.state;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltara.R;
import com.mhd.basekit.databinding.DataStateBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * The state layer of a base page (data_state layout): the page's own layout sits in flContent,
 * and stateView over it shows one of the states named in the page's stateMapConfig.
 * <p>
 * hideProgressDialog codes: 1 loaded (the layer hides), 2 no data (NET_NO_DATA), 4 failure
 * (NET_ERROR); any other code hides the layer. While the title bar is part of the page's layout,
 * the layer starts below it, so the back button stays usable.
 * <p>
 * Bindings are made with the binding class's own constructor (the page's binding class is the
 * page's type argument), so a page binds without a lookup by layout id; the lookup
 * (DataBindingUtil) is used only when the class cannot be told.
 */
public class PageState {

    public static final String NET_LOADING = "NET_LOADING";
    public static final String NET_ERROR = "NET_ERROR";
    public static final String NET_NO_DATA = "NET_NO_DATA";

    private final DataStateBinding mStateBinding;
    private final IStatePage mPage;

    public PageState(LayoutInflater inflater, ViewGroup parent, IStatePage page) {
        mStateBinding = new DataStateBinding(null, inflater.inflate(R.layout.data_state, parent, false));
        mPage = page;
    }

    public View getRoot() {
        return mStateBinding.getRoot();
    }

    /**
     * Inflates the page layout into the content area and binds it with bindingClass (or, when it
     * is null, with the binding DataBindingUtil finds for the layout).
     */
    @SuppressWarnings("unchecked")
    public <B extends ViewDataBinding> B inflateContent(LayoutInflater inflater, int layoutId, Class<?> bindingClass) {
        if (bindingClass != null && ViewDataBinding.class.isAssignableFrom(bindingClass)) {
            try {
                java.lang.reflect.Constructor<?> constructor =
                        bindingClass.getConstructor(android.databinding.DataBindingComponent.class, View.class);
                View view = inflater.inflate(layoutId, mStateBinding.flContent, false);
                mStateBinding.flContent.addView(view);
                return (B) constructor.newInstance(null, view);
            } catch (NoSuchMethodException e) {
                // bound by the lookup below
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return DataBindingUtil.inflate(inflater, layoutId, mStateBinding.flContent, true);
    }

    /**
     * The class given as type argument {@code index} of {@code generic} by {@code pageClass}'s
     * declaration (e.g. the binding class of {@code X extends BaseMvpActivity<P, C, XBinding>}),
     * or null.
     */
    public static Class<?> typeArgument(Class<?> pageClass, Class<?> generic, int index) {
        Map<TypeVariable<?>, Type> known = new HashMap<>();
        for (Class<?> c = pageClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> parent = c.getSuperclass();
            Type type = c.getGenericSuperclass();
            if (parent != null && type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] vars = parent.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && known.containsKey(arg)) {
                        arg = known.get(arg);
                    }
                    known.put(vars[i], arg);
                }
            }
            if (parent == generic) {
                Type arg = known.get(generic.getTypeParameters()[index]);
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        return null;
    }

    /**
     * Keeps the state layer below the given title view.
     */
    public void keepBelow(final View title) {
        if (title == null) {
            return;
        }
        title.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] titleAt = new int[2];
                int[] rootAt = new int[2];
                v.getLocationInWindow(titleAt);
                getRoot().getLocationInWindow(rootAt);
                int below = Math.max(0, titleAt[1] + v.getHeight() - rootAt[1]);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mStateBinding.stateView.getLayoutParams();
                if (lp.topMargin != below) {
                    lp.topMargin = below;
                    mStateBinding.stateView.setLayoutParams(lp);
                }
            }
        });
    }

    public void defaultConfig(HashMap<String, Class> stateMapConfig) {
        stateMapConfig.put(NET_LOADING, NetLoading.class);
        stateMapConfig.put(NET_ERROR, NetError.class);
        stateMapConfig.put(NET_NO_DATA, NetNoData.class);
    }

    /**
     * Shows the view configured for state; a state the page configured no view for hides the
     * layer.
     */
    public void show(String state, HashMap<String, Class> stateMapConfig) {
        if (stateMapConfig == null || stateMapConfig.get(state) == null) {
            hide();
            return;
        }
        mStateBinding.stateView.setVisibility(View.VISIBLE);
        mStateBinding.stateView.setData(state, stateMapConfig, mPage);
    }

    public void hide() {
        mStateBinding.stateView.setVisibility(View.GONE);
    }

    /**
     * Shows the state for a hideProgressDialog code.
     */
    public void dismiss(int type, HashMap<String, Class> stateMapConfig) {
        switch (type) {
            case 2:
                show(NET_NO_DATA, stateMapConfig);
                break;
            case 4:
                show(NET_ERROR, stateMapConfig);
                break;
            default:
                hide();
                break;
        }
    }
}
