/*
 * Binds the apply-return screen layout to typed view fields and passes rebinding down to an
 * included title layout. The constructor resolves every view once through mapBindings, then calls
 * invalidateAll, which marks the screen dirty and schedules a rebind. executeBindings later clears
 * that mark and runs the title's own bindings. Every static factory ends in either
 * DataBindingUtil.inflate or bind, and bind only accepts a root view whose tag names this layout.
 */
package com.example.me_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.me_module.R;
import com.example.muheda.mhdsystemkit.systemUI.conView.ConView;
import com.example.muheda.mhdsystemkit.systemUI.stateView.StateView;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityApplyReturnBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots cover every binding index used here: 0 is the root, 1 is the included title,
        // and 2 to 4 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root (index 0) holds one include named title, stored at index 1, so mapBindings puts
        // a TitleBinding in that slot instead of a plain view.
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_apply_return, 2);
        sViewsWithIds.put(R.id.sv_apply_return, 3);
        sViewsWithIds.put(R.id.btn_commit, 4);
    }

    @NonNull
    public final Button btnCommit;
    @NonNull
    public final ConView cvApplyReturn;
    /**
     * Starts nonzero so the binding counts as pending until the first executeBindings runs; the
     * constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final ConstraintLayout mboundView01;
    @NonNull
    public final StateView svApplyReturn;

    public ActivityApplyReturnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated hierarchy once and returns an array laid out by the static tables;
        // each cast below relies on those indices matching.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnCommit = (Button) bindings[4];
        this.cvApplyReturn = (ConView) bindings[2];
        this.mboundView0 = (TitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.svApplyReturn = (StateView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The title is invalidated as well, so hasPendingBindings stays true until both bindings
        // have rebound.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag on this binding answers true at once; only when it is zero does the
            // result depend on the included title.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.mboundView0.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so the id and value are ignored and true is returned
        // for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock; the copied value is not used, because this
        // layout binds no expressions of its own.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityApplyReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityApplyReturnBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_apply_return, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityApplyReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.eltara.R.layout.activity_apply_return, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityApplyReturnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityApplyReturnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; any other tag, including null, throws a
        // RuntimeException that names the tag it found.
        if ("layout/activity_apply_return_0".equals(view.getTag())) {
            return new ActivityApplyReturnBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
