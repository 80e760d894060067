/*
 * Connects the activity_upload_choose_car layout to typed fields: a RelativeLayout root, a refresh
 * layout, a RecyclerView and a nested TitleBinding for the included title. Slot numbers set in the
 * static block decide where mapBindings places each part, and the constructor casts them back out
 * by those numbers. There are no binding variables, so one dirty flag is the entire state:
 * invalidateAll sets it and schedules a pass, and executeBindings clears it and runs the title
 * binding. Each inflate path ends either in DataBindingUtil.inflate or in bind, which rejects a
 * root view without this layout's tag.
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
import com.eltara.customrefreshlayout.MRefreshLayout;

public class ActivityUploadChooseCarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot so mapBindings can locate the view by id.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MRefreshLayout refreshChooseCar;
    @NonNull
    public final RecyclerView rvChooseCar;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    /**
     * Nonzero while a binding pass is still owed.
     */
    private long mDirtyFlags;

    static {
        // Four slots: the root at 0, the "title" include at 1, refresh_choose_car at 2 and
        // rv_choose_car at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_choose_car, 2);
        sViewsWithIds.put(R.id.rv_choose_car, 3);
    }

    public ActivityUploadChooseCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding counts as pending until invalidateAll sets the
        // flag to 1.
        this.mDirtyFlags = -1L;
        // Produces [RelativeLayout root, TitleBinding, refreshChooseCar, rvChooseCar], matching
        // the casts that follow.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (TitleBinding) bindings[1];
        // The include becomes a child of this binding for rebinds and lifecycle.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        // Removes the layout marker tag that bind checked.
        this.mboundView01.setTag(null);
        this.refreshChooseCar = (MRefreshLayout) bindings[2];
        this.rvChooseCar = (RecyclerView) bindings[3];
        // Associates this binding with the root view for DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the title as well makes it redo its pass.
        this.mboundView0.invalidateAll();
        // Only queues executeBindings.
        requestRebind();
    }

    /**
     * Reports work while either this flag or the title binding has something pending.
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
     * Ignores the id and the value, and always answers true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observables are bound, so this never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the lock that invalidateAll also holds.
            this.mDirtyFlags = 0;
        }
        // Runs the title binding's pending work, which is all this layout needs.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityUploadChooseCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadChooseCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUploadChooseCarBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_upload_choose_car, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUploadChooseCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadChooseCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the view to bind.
        return bind(inflater.inflate(com.eltara.R.layout.activity_upload_choose_car, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUploadChooseCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUploadChooseCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag falls through to the exception below.
        if ("layout/activity_upload_choose_car_0".equals(view.getTag())) {
            return new ActivityUploadChooseCarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
