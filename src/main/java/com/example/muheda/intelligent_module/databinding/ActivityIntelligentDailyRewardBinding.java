/*
 * Connects the activity_intelligent_daily_reward layout to typed fields: a RelativeLayout root, a
 * top View, a RecyclerView and a nested TitleBinding for the included title. The static block
 * fixes the slot each part lands in, and the constructor casts the array that mapBindings returns
 * using those slots. No binding variables exist, so a single dirty flag drives everything:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it and runs the title
 * binding's pending work. The inflate and bind entry points validate the root view's tag before a
 * binding object is built.
 */
package com.example.muheda.intelligent_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.muheda.intelligent_module.R;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityIntelligentDailyRewardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from view id to slot, used by mapBindings for the view_top and rv_data views.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView rvData;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    @NonNull
    public final View viewTop;
    /**
     * Nonzero means a binding pass is still due.
     */
    private long mDirtyFlags;

    static {
        // The slots run from 0 to 3: the root, then the "title" include at 1, then view_top at 2
        // and rv_data at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top, 2);
        sViewsWithIds.put(R.id.rv_data, 3);
    }

    public ActivityIntelligentDailyRewardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set marks the binding as pending before the first invalidateAll.
        this.mDirtyFlags = -1L;
        // The resulting array is [RelativeLayout root, TitleBinding, viewTop, rvData]. Note that
        // rvData reads slot 3 and viewTop reads slot 2.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (TitleBinding) bindings[1];
        // The include becomes a child binding, so this binding's rebinds and lifecycle reach it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        // Drops the layout marker string that bind matched.
        this.mboundView01.setTag(null);
        this.rvData = (RecyclerView) bindings[3];
        this.viewTop = (View) bindings[2];
        // Attaches this binding to the root view for later lookup through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The title binding is invalidated alongside this one.
        this.mboundView0.invalidateAll();
        // This queues executeBindings instead of calling it directly.
        requestRebind();
    }

    /**
     * True while this flag is nonzero or while the title binding has work left.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and ignores the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing observable is bound, so this never asks for a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock so the flag stays consistent with invalidateAll.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityIntelligentDailyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligentDailyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityIntelligentDailyRewardBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_intelligent_daily_reward, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityIntelligentDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligentDailyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then hands the view to bind for the tag check.
        return bind(inflater.inflate(com.eltara.R.layout.activity_intelligent_daily_reward, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityIntelligentDailyRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntelligentDailyRewardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, including null, leads to the exception.
        if ("layout/activity_intelligent_daily_reward_0".equals(view.getTag())) {
            return new ActivityIntelligentDailyRewardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
