/*
 * Connects the activity_drive_safe_intell layout to typed fields. A static table assigns the root,
 * the included title layout and two views with ids to numbered slots, and the constructor reads
 * the slots that mapBindings fills. The layout declares no binding variables, so the only state is
 * one dirty flag. invalidateAll sets that flag and requestRebind schedules executeBindings, which
 * clears it and passes the work on to the nested TitleBinding. The inflate overloads go either
 * through DataBindingUtil.inflate or through bind, which checks the root tag before it constructs
 * the binding.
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
import android.widget.FrameLayout;

import com.example.muheda.intelligent_module.R;
import com.mhd.basekit.databinding.TitleBinding;
import com.eltara.customrefreshlayout.MRefreshLayout;

public class ActivityDriveSafeIntellBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot, so mapBindings can find views by id.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final MRefreshLayout refresh;
    @NonNull
    public final RecyclerView rvDrive;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final FrameLayout mboundView01;
    /**
     * One bit is enough because the only work is refreshing the title binding.
     */
    private long mDirtyFlags;

    static {
        // Four slots: 0 is the root, 1 is the "title" include under slot 0, and 2 and 3 are
        // refresh and rv_drive.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.rv_drive, 3);
    }

    public ActivityDriveSafeIntellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit starts set, so the binding counts as pending until invalidateAll narrows the
        // flag to 1 just below.
        this.mDirtyFlags = -1L;
        // Yields an array such as [FrameLayout root, TitleBinding, refresh, rvDrive], and the
        // casts below depend on that slot order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (TitleBinding) bindings[1];
        // Registering the include as contained ties its lifecycle and rebinds to this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        // Removes the layout marker tag that bind checked on this view.
        this.mboundView01.setTag(null);
        this.refresh = (MRefreshLayout) bindings[2];
        this.rvDrive = (RecyclerView) bindings[3];
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The title is invalidated too, so both parts redo their pass.
        this.mboundView0.invalidateAll();
        // This only schedules executeBindings; it does not run it right away.
        requestRebind();
    }

    /**
     * Reports work if this flag is set or, failing that, if the title binding still has pending
     * work.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observables are bound, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Cleared under the same lock that invalidateAll uses to set it.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityDriveSafeIntellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDriveSafeIntellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDriveSafeIntellBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_drive_safe_intell, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDriveSafeIntellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDriveSafeIntellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the result through bind.
        return bind(inflater.inflate(com.eltara.R.layout.activity_drive_safe_intell, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDriveSafeIntellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDriveSafeIntellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag falls through to the exception.
        if ("layout/activity_drive_safe_intell_0".equals(view.getTag())) {
            return new ActivityDriveSafeIntellBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
