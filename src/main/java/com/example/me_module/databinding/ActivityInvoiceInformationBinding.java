/*
 * Binds the invoice-information layout, which is a FrameLayout root holding an included title and
 * a RecyclerView, to typed fields. Construction maps three binding slots, links the title binding
 * and invalidates, so a first rebind is queued. Each later rebind clears this binding's flag and
 * runs the title's bindings. Callers obtain an instance through inflate, or through bind on a view
 * already inflated from this layout.
 */
package com.example.me_module.databinding;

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

import com.example.me_module.R;
import com.mhd.basekit.databinding.TitleBinding;

public class ActivityInvoiceInformationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots cover the root FrameLayout at 0, the title include at 1 and the RecyclerView
        // at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        // rv_info maps to slot 2, which the constructor casts to RecyclerView and exposes as
        // rvInfo.
        sViewsWithIds.put(R.id.rv_info, 2);
    }

    /**
     * Initially nonzero, so the binding reports pending work before its first rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final TitleBinding mboundView0;
    @NonNull
    private final FrameLayout mboundView01;
    @NonNull
    public final RecyclerView rvInfo;

    public ActivityInvoiceInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (TitleBinding) bindings[1];
        // Makes the title a child binding, so invalidating or rebinding this binding reaches it as
        // well.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.rvInfo = (RecyclerView) bindings[2];
        setRootTag(root);
        // Marks everything dirty and queues the first rebind as soon as the fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the title too keeps both bindings pending until the next executeBindings.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false only when this binding and the title both have nothing left to bind.
        if (!this.mboundView0.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so any id is reported as set without storing
        // anything.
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
            this.mDirtyFlags = 0;
        }
        // Forwards the rebind to the included title, which is the only binding work here.
        executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActivityInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and attach it to the given parent when asked,
        // producing this binding type.
        return (ActivityInvoiceInformationBinding) DataBindingUtil.inflate(inflater, com.eltara.R.layout.activity_invoice_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view detached from any parent, then validates it by tag through bind.
        return bind(inflater.inflate(com.eltara.R.layout.activity_invoice_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInvoiceInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvoiceInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from this layout carries this tag; any other value makes the method
        // throw rather than build the binding.
        if ("layout/activity_invoice_information_0".equals(view.getTag())) {
            return new ActivityInvoiceInformationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
