/*
 * Binds the contract-invalid layout, whose root is a RelativeLayout holding an included title and
 * a single text view. The constructor fills three binding slots through mapBindings, links the
 * title as a child binding and invalidates, which schedules the first rebind. Later rebinds only
 * clear this binding's flag and run the title's bindings, because no variables are declared here.
 */
package com.example.me_module.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.me_module.R;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityContractInvalidBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, the title include at 1 and the text view at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        // The text view is the only view with an id that is exposed; it is read from slot 2.
        sViewsWithIds.put(R.id.text, 2);
    }

    private long mDirtyFlags = -1L;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;
    @NonNull
    public final TextView text;

    public ActivityContractInvalidBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array follows the layout of the static tables, so slot 0 is cast to
        // RelativeLayout and slot 1 to TitleBinding.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (TitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping has found it.
        this.mboundView01.setTag(null);
        this.text = (TextView) bindings[2];
        // Attaches this binding to the root view so that it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.mboundView0.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flag is zero here, so the included title decides whether a rebind is still due.
        if (!this.mboundView0.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored, because this layout has nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are reset inside the lock so that a concurrent invalidateAll is not lost
            // between the read and the reset.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityContractInvalidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractInvalidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityContractInvalidBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_contract_invalid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityContractInvalidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractInvalidBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot set to false returns the layout's own root,
        // which bind then checks.
        return bind(inflater.inflate(com.eltara.R.layout.activity_contract_invalid, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityContractInvalidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityContractInvalidBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the tag names another layout or is missing, so a binding cannot be built
        // over the wrong hierarchy.
        if ("layout/activity_contract_invalid_0".equals(view.getTag())) {
            return new ActivityContractInvalidBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
