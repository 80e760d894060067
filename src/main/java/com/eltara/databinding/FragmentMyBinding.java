package com.eltara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.eltara.R;
import com.eltara.view.ListViewForScrollView;
import com.eltara.view.ObservableScrollView;
import com.eltara.view.PullToRefreshView;

/**
 * Binding for the fragment_my layout. It declares no variables or expressions, so all it does is hold references to the layout's views.
 */
public class FragmentMyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainpullrefreshview, 1);
        sViewsWithIds.put(R.id.srceo, 2);
        sViewsWithIds.put(R.id.scorethisweek, 3);
        sViewsWithIds.put(R.id.scorelastweek, 4);
        sViewsWithIds.put(R.id.scoreproportion, 5);
        sViewsWithIds.put(R.id.sety, 6);
        sViewsWithIds.put(R.id.serttc, 7);
        sViewsWithIds.put(R.id.scoreurl, 8);
        sViewsWithIds.put(R.id.tv_apl_detil, 9);
        sViewsWithIds.put(R.id.properc, 10);
    }
    // views
    @NonNull
    public final PullToRefreshView mainpullrefreshview;
    @NonNull
    public final ListViewForScrollView properc;
    @NonNull
    public final TextView scorelastweek;
    @NonNull
    public final TextView scoreproportion;
    @NonNull
    public final TextView scorethisweek;
    @NonNull
    public final WebView scoreurl;
    @NonNull
    public final ImageView serttc;
    @NonNull
    public final LinearLayout sety;
    @NonNull
    public final ObservableScrollView srceo;
    @NonNull
    public final TextView tvAplDetil;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mainpullrefreshview = (PullToRefreshView) bindings[1];
        this.properc = (ListViewForScrollView) bindings[10];
        this.scorelastweek = (TextView) bindings[4];
        this.scoreproportion = (TextView) bindings[5];
        this.scorethisweek = (TextView) bindings[3];
        this.scoreurl = (WebView) bindings[8];
        this.serttc = (ImageView) bindings[7];
        this.sety = (LinearLayout) bindings[6];
        this.srceo = (ObservableScrollView) bindings[2];
        this.tvAplDetil = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyBinding>inflate(inflater, com.eltara.R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.eltara.R.layout.fragment_my, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBinding(bindingComponent, view);
    }
}
