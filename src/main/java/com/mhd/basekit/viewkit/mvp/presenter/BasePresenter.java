package com.mhd.basekit.viewkit.mvp.presenter;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * Presenter 基类：onMvpAttachView 时持有视图（弱引用），onMvpDestory 时放开。
 * <p>
 * After the view is gone (destroyed page, answer arriving late), getView() hands out a stand-in
 * of the view interface whose methods do nothing, so a late callback cannot touch a dead page.
 */
public abstract class BasePresenter<V> {

    private WeakReference<V> mViewRef;
    private V mEmptyView;

    public void onMvpAttachView(V view, Bundle savedInstanceState) {
        mViewRef = new WeakReference<>(view);
    }

    public V getView() {
        V view = mViewRef == null ? null : mViewRef.get();
        if (view != null) {
            return view;
        }
        return getEmptyView();
    }

    public void onMvpDestory() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    @SuppressWarnings("unchecked")
    private V getEmptyView() {
        if (mEmptyView == null) {
            Class<?> viewType = findViewInterface();
            if (viewType == null) {
                return null;
            }
            mEmptyView = (V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            return defaultValue(method.getReturnType());
                        }
                    });
        }
        return mEmptyView;
    }

    private Class<?> findViewInterface() {
        Class<?> c = getClass();
        while (c != null && c != BasePresenter.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BasePresenter.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class && ((Class<?>) arg).isInterface()) {
                    return (Class<?>) arg;
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
