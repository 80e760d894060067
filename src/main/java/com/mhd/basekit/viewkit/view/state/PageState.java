package com.mhd.basekit.viewkit.view.state;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mhd.basekit.databinding.DataStateBinding;

import java.util.HashMap;

/**
 * The state layer of a base page (data_state layout): the page's own layout sits in flContent,
 * and stateView over it shows one of the states named in the page's stateMapConfig.
 * <p>
 * hideProgressDialog codes: 1 loaded (the layer hides), 2 no data (NET_NO_DATA), 4 failure
 * (NET_ERROR); any other code hides the layer. While the title bar is part of the page's layout,
 * the layer starts below it, so the back button stays usable.
 */
public class PageState {

    public static final String NET_LOADING = "NET_LOADING";
    public static final String NET_ERROR = "NET_ERROR";
    public static final String NET_NO_DATA = "NET_NO_DATA";

    private final DataStateBinding mStateBinding;
    private final IStatePage mPage;

    public PageState(LayoutInflater inflater, ViewGroup parent, IStatePage page) {
        mStateBinding = DataStateBinding.inflate(inflater, parent, false);
        mPage = page;
    }

    public View getRoot() {
        return mStateBinding.getRoot();
    }

    /**
     * Inflates the page layout into the content area and binds it.
     */
    public <B extends ViewDataBinding> B inflateContent(LayoutInflater inflater, int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, mStateBinding.flContent, true);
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

    public void show(String state, HashMap<String, Class> stateMapConfig) {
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

    /**
     * The state now shown, or null while the layer is hidden.
     */
    public String getState() {
        return mStateBinding.stateView.getVisibility() == View.VISIBLE ? mStateBinding.stateView.getState() : null;
    }
}
